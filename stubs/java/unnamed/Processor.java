package unnamed;

/**
 * Stand-in for WhisperPlay's TProcessor of a service.
 */
public interface Processor extends ServiceHost {
}
