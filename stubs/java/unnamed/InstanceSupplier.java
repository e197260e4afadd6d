package unnamed;

/**
 * Stand-in for Dagger's Provider as datatransport's upload factories hold it.
 */
public interface InstanceSupplier {

    Object get();
}
