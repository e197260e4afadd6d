package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of a session event.
 */
public class SessionEventProto {
    public long sessionId;
    public String castSessionId;
    public String applicationId;
    public ReceiverInfoProto receiverInfo;
    public ClientInfoProto clientInfo;
    public SessionDetailProto sessionDetail;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new SessionEventProto());
    }

    public static void setSessionId(SessionEventProto proto, long value) {
        proto.sessionId = value;
    }

    /**
     * Protobuf-lite setters reject a null string; this one stores it and sets no has-bit.
     */
    public static void setCastSessionId(SessionEventProto proto, String value) {
        proto.castSessionId = value;
    }

    public static void setApplicationId(SessionEventProto proto, String value) {
        proto.applicationId = value;
    }

    public static void setReceiverInfo(SessionEventProto proto, ReceiverInfoProto value) {
        proto.receiverInfo = value;
    }

    public static void setClientInfo(SessionEventProto proto, ClientInfoProto value) {
        proto.clientInfo = value;
    }

    public static void setSessionDetail(SessionEventProto proto, SessionDetailProto value) {
        proto.sessionDetail = value;
    }
}
