package unnamed;

/**
 * Stand-in for WhisperLink's Log utility as the discovery classes name it; see Logger2.
 */
public class DiscoveryLog extends Logger2 {
}
