package unnamed;

/**
 * Stand-in for the key generator the mode-16 DiscoveryManager keeps (an unidentified library part).
 */
public class KeyGenerator {
}
