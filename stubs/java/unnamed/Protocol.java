package unnamed;

/**
 * Stand-in for WhisperPlay's TProtocol.
 */
public interface Protocol {
}
