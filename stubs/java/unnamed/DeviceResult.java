package unnamed;

/**
 * Stand-in for WhisperLink's DeviceCallbackResult-style lookup result: the device, the local
 * device, a result code and the store status.
 */
public class DeviceResult {
    public Device device;
    public Device localDevice;
    public int resultCode;
    public int status;
    public final boolean[] isSet = new boolean[3];
}
