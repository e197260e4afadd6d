package unnamed;

/**
 * Stand-in for WhisperLink's pair of direct-connection server transports of one channel.
 */
public class ChannelPair {
    public TransportPair inbound;
    public TransportPair outbound;
}
