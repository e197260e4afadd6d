package unnamed;

/**
 * Stand-in for WhisperPlay's protocol as the transports keep it.
 */
public interface ProtocolFactory extends Protocol {
}
