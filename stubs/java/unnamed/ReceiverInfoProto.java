package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of the receiver.
 */
public class ReceiverInfoProto {
    public String applicationId;
    public String receiverModel;
    public String receiverManufacturer;
    public String receiverFirmware;
    public String receiverVersion;
    public String receiverBuild;
    public int deviceCategory;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new ReceiverInfoProto());
    }

    /**
     * Unlike protobuf-lite's generated setters, these keep no has-bits and accept null, so a field
     * set to null reads the same as one never set.
     */
    public static void setApplicationId(ReceiverInfoProto proto, String value) {
        proto.applicationId = value;
    }

    public static void setReceiverModel(ReceiverInfoProto proto, String value) {
        proto.receiverModel = value;
    }

    public static void setReceiverManufacturer(ReceiverInfoProto proto, String value) {
        proto.receiverManufacturer = value;
    }

    public static void setReceiverFirmware(ReceiverInfoProto proto, String value) {
        proto.receiverFirmware = value;
    }

    public static void setReceiverVersion(ReceiverInfoProto proto, String value) {
        proto.receiverVersion = value;
    }

    public static void setReceiverBuild(ReceiverInfoProto proto, String value) {
        proto.receiverBuild = value;
    }

    public static void setDeviceCategory(ReceiverInfoProto proto, int value) {
        proto.deviceCategory = value;
    }
}
