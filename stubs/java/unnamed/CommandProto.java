package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of one command.
 */
public class CommandProto {
    public int commandType;
    public int requestId;
    public int status;
    public int startOffset;
    public int endOffset;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new CommandProto());
    }

    public static void setCommandType(CommandProto proto, int value) {
        proto.commandType = value;
    }

    public static void setRequestId(CommandProto proto, int value) {
        proto.requestId = value;
    }

    public static void setStatus(CommandProto proto, int value) {
        proto.status = value;
    }

    public static void setStartOffset(CommandProto proto, int value) {
        proto.startOffset = value;
    }

    public static void setEndOffset(CommandProto proto, int value) {
        proto.endOffset = value;
    }
}
