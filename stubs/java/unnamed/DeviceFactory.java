package unnamed;

/**
 * Stand-in for static helpers R8 merged under the name DeviceFactory: WhisperLink's device helpers
 * as the discovery classes name them (see DeviceNames), Room 2.7's DBUtil.getTotalChangedRows (the
 * number of rows the last statement on a connection changed), Flogger's appendLogSite and the device
 * picker's default device.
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

    /** Flogger's appendLogSite: a log site as class.method:line. */
    public static void appendLogSite(int format, LogSite site, StringBuilder out) {
        out.append(site.className).append('.').append(site.methodName).append(':').append(site.lineNumber);
    }

    /** The device the picker lists when it has no other: this device. */
    public static Device createDefault() {
        Device device = new Device();
        device.friendlyName = android.os.Build.MODEL;
        return device;
    }
}
