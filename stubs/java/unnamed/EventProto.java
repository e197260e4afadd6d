package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of one event.
 */
public class EventProto {
    public int kind;
    public int startOffset;
    public int offset;
    public int code;
    public boolean success;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new EventProto());
    }

    public static void setKind(EventProto proto, int value) {
        proto.kind = value;
    }

    public static void setStartOffset(EventProto proto, int value) {
        proto.startOffset = value;
    }

    public static void setOffset(EventProto proto, int value) {
        proto.offset = value;
    }

    public static void setCode(EventProto proto, int value) {
        proto.code = value;
    }

    public static void setSuccess(EventProto proto, boolean value) {
        proto.success = value;
    }
}
