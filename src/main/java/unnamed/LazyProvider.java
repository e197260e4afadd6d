/*
 * Singleton provider whose get returns the Delegate2 created when the provider is built and held
 * in field a of its s74.
 */
package unnamed;

public final class LazyProvider implements Provider2 {

    public static final LazyProvider INSTANCE = new LazyProvider();
    public final s74 delegate = new s74(new Delegate2());
    @Override
    public final Object get() {
        return (Delegate2) this.delegate.a;
    }
}
