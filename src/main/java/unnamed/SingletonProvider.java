/*
 * Returns the same DefaultComponent, held in a ValueHolder and created once per provider instance,
 * on every get call, and exposes one shared provider as INSTANCE.
 */
package unnamed;

public final class SingletonProvider implements Provider2 {
    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final ValueHolder provider = new ValueHolder(new DefaultComponent());

    @Override // unnamed.Provider2
    public final Object get() {
        return (DefaultComponent) this.provider.value;
    }
}
