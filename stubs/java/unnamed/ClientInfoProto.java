package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of the sender client.
 */
public class ClientInfoProto {
    public String sdkVersion;
    public String clientId;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new ClientInfoProto());
    }

    public static void setSdkVersion(ClientInfoProto proto, String value) {
        proto.sdkVersion = value;
    }

    public static void setClientId(ClientInfoProto proto, String value) {
        proto.clientId = value;
    }
}
