package unnamed;

/**
 * Stand-in for WhisperPlay's TProcessor as a server asks a handler for one.
 */
public interface ServiceHost {
}
