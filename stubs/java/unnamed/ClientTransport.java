package unnamed;

/**
 * Stand-in for WhisperPlay's TBinaryProtocol over a transport.
 */
public class ClientTransport implements ProtocolFactory {
    public final Transport transport;
    public final int flags;

    public ClientTransport(Transport transport, int flags) {
        this.transport = transport;
        this.flags = flags;
    }
}
