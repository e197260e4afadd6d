package unnamed;

/**
 * Stand-in for Firebase components' ComponentFactory: creates a component from the container.
 */
public interface DependencyFactory {

    Object create(DiscoveryManager container);
}
