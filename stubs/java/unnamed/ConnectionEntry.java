package unnamed;

/**
 * Stand-in for WhisperLink's record of one open connection, logged by the server.
 */
public class ConnectionEntry {
    public String serviceId;
    public String deviceUuid;

    @Override
    public String toString() {
        return "Connection(" + serviceId + ", " + deviceUuid + ")";
    }
}
