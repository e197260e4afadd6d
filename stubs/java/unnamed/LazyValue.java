package unnamed;

/**
 * Stand-in for Kotlin's lazy (SynchronizedLazyImpl): the supplier's value, computed on the first
 * getValue and kept.
 */
public final class LazyValue {
    private ValueSupplier supplier;
    private Object value;

    public LazyValue(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object getValue() {
        if (supplier != null) {
            value = supplier.getValue();
            supplier = null;
        }
        return value;
    }
}
