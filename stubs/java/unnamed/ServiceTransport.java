package unnamed;

/**
 * Stand-in for WhisperLink's service transport that needs no wrapping (already carries its
 * connection headers).
 */
public abstract class ServiceTransport extends ServiceChannel {
}
