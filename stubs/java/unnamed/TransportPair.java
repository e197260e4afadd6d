package unnamed;

/**
 * Stand-in for WhisperLink's server transport with the listener thread that serves it.
 */
public class TransportPair {
    public final ChannelTransport transport;
    public final ServerListenerThread listener;

    public TransportPair(ChannelTransport transport, ServerListenerThread listener) {
        this.transport = transport;
        this.listener = listener;
    }
}
