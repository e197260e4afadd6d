package unnamed;

/**
 * Stand-in for WhisperLink's transport selection result: the transport and its channel id.
 */
public class Pair2 {
    public final Object transport;
    public final Object channelId;
    public final Object extra;

    public Pair2(Object transport, Object channelId, Object extra) {
        this.transport = transport;
        this.channelId = channelId;
        this.extra = extra;
    }
}
