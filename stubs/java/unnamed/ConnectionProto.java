package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of the connection state.
 */
public class ConnectionProto {
    public int state;
    public int offset;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new ConnectionProto());
    }

    public static void setState(ConnectionProto proto, int value) {
        proto.state = value;
    }

    public static void setOffset(ConnectionProto proto, int value) {
        proto.offset = value;
    }
}
