package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the Cast framework's analytics proto of the session details.
 */
public class SessionDetailProto {
    public InstallInfoProto installInfo;
    public long receiverSessionHash;
    public ArrayList events;
    public ArrayList pendingItems;
    public ArrayList commands;
    public ArrayList connections;
    public ArrayList channels;
    public int errorCount;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new SessionDetailProto());
    }

    /**
     * Unlike protobuf-lite setters, which throw on a null message, this stores null and sets no
     * has-bit.
     */
    public static void setInstallInfo(SessionDetailProto proto, InstallInfoProto value) {
        proto.installInfo = value;
    }

    public static void setReceiverSessionHash(SessionDetailProto proto, long value) {
        proto.receiverSessionHash = value;
    }

    public static void setEvents(SessionDetailProto proto, ArrayList value) {
        proto.events = value;
    }

    public static void setPendingItems(SessionDetailProto proto, ArrayList value) {
        proto.pendingItems = value;
    }

    public static void setCommands(SessionDetailProto proto, ArrayList value) {
        proto.commands = value;
    }

    public static void setConnections(SessionDetailProto proto, ArrayList value) {
        proto.connections = value;
    }

    public static void setChannels(SessionDetailProto proto, ArrayList value) {
        proto.channels = value;
    }

    public static void setErrorCount(SessionDetailProto proto, int value) {
        proto.errorCount = value;
    }
}
