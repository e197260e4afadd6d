package unnamed;

/**
 * Stand-in for WhisperLink's channel capability keys: the first is a minimum number, the others
 * are flags.
 */
public enum CapabilityKey {
    BANDWIDTH,
    SECURE,
    LOW_LATENCY
}
