package unnamed;

/**
 * Stand-in for the Cast framework's install id supplier.
 */
public interface ValueSupplier {

    Object getValue();
}
