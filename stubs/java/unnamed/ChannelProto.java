package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of one channel's message counts.
 */
public class ChannelProto {
    public int channelType;
    public int messageCount;
    public int firstOffset;
    public int lastOffset;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new ChannelProto());
    }

    public static void setChannelType(ChannelProto proto, int value) {
        proto.channelType = value;
    }

    public static void setMessageCount(ChannelProto proto, int value) {
        proto.messageCount = value;
    }

    public static void setFirstOffset(ChannelProto proto, int value) {
        proto.firstOffset = value;
    }

    public static void setLastOffset(ChannelProto proto, int value) {
        proto.lastOffset = value;
    }
}
