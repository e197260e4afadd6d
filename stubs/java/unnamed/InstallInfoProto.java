package unnamed;

/**
 * Stand-in for the Cast framework's analytics proto of the install.
 */
public class InstallInfoProto {
    public String installId;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new InstallInfoProto());
    }

    public static void setInstallId(InstallInfoProto proto, String value) {
        proto.installId = value;
    }
}
