package unnamed;

/**
 * Stand-in for WhisperLink's device helpers as the discovery classes name them; see DeviceNames.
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
}
