package unnamed;

/**
 * Stand-in for WhisperLink's ConnectionInfo: local and remote device of a connection, with the
 * app id and the direct connection version.
 */
public class ConnectionInfo {
    public Device localDevice;
    public Device remoteDevice;
    public String appId;
    public int directAppConn;
}
