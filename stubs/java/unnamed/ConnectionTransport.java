package unnamed;

/**
 * Stand-in for WhisperPlay's TTransport as a server hands out an accepted connection.
 */
public abstract class ConnectionTransport extends ServiceChannel {
}
