package unnamed;

/**
 * Stand-in for static helpers R8 merged under the name DeviceFactory: WhisperLink's device helpers
 * as the discovery classes name them (see DeviceNames), and Room 2.7's DBUtil.getTotalChangedRows
 * (the number of rows the last statement on a connection changed).
 */
public class DeviceFactory extends DeviceNames {

    public static DeviceInfo getCurrentDevice() {
        return (DeviceInfo) LOCAL_DEVICE;
    }

    public static boolean isLocal(Device device) {
        return isLocalDevice(device);
    }

    public static boolean isUnset(String value) {
        return value == null || value.length() == 0;
    }

    public static int accessLevel(Device device, Device localDevice) {
        return accessLevelOf(device, localDevice);
    }

    public static boolean canAccess(ServiceInfo service, int accessLevel) {
        return isAccessible(service, accessLevel);
    }

    public static int countResetRows(SqlDatabase connection) {
        return connection.changes();
    }

    /** The device the picker lists when it has no other: this device. */
    public static Device createDefault() {
        Device device = new Device();
        device.friendlyName = android.os.Build.MODEL;
        return device;
    }
}
