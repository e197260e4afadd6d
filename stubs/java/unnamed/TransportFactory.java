package unnamed;

/**
 * Stand-in for WhisperLink's transport factory of one channel. This platform has none.
 */
public abstract class TransportFactory {
}
