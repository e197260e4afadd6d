package unnamed;

/**
 * Stand-in for WhisperLink's DeviceCallbackResult-style lookup result: the device, the local
 * device, a result code and the store status. The registrar processor sends it as the connection
 * info of a device (getConnectionInfo2), so it is a ConnectionInfo, whose localDevice it uses.
 */
public class DeviceResult extends ConnectionInfo {
    public Device device;
    public int resultCode;
    public int status;
    public final boolean[] isSet = new boolean[3];
}
