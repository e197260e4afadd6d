package unnamed;

/**
 * Stand-in for datatransport's Dagger factory interface: get builds the instance.
 */
public interface ProviderFactory {

    Object get();
}
