package unnamed;

/**
 * Stand-in for Dagger's InstanceFactory: a provider of one fixed value.
 */
public class ConstantSource implements InstanceSupplier {
    public final Object value;

    public ConstantSource(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
