/*
 * Singleton provider whose get returns the Delegate created when the provider is built and held in
 * field a of its s74.
 */
package unnamed;

public final class LazyProvider2 implements Provider2 {

    public static final LazyProvider2 INSTANCE = new LazyProvider2();
    public final s74 delegate = new s74(new Delegate());
    @Override
    public final Object get() {
        return (Delegate) this.delegate.a;
    }
}
