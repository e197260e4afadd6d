package unnamed;

/**
 * Stand-in for WhisperPlay's TServiceClientFactory: builds a service client on a protocol.
 */
public interface ServiceClientFactory {

    Object getClient(Protocol protocol);
}
