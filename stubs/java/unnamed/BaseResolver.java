package unnamed;

/**
 * Stand-in for the resolver the mode-16 DiscoveryManager keeps (an unidentified library part).
 */
public class BaseResolver {
}
