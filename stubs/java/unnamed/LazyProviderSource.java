package unnamed;

/**
 * Stand-in for the Dagger-style lazy provider interface the merged DiscoveryManager implements (the
 * tree's LazyProvider is an unrelated class of that name): get returns the instance.
 */
public interface LazyProviderSource {

    Object get();
}
