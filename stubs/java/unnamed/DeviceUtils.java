package unnamed;

/**
 * Stand-in for WhisperLink's device type helper.
 */
public final class DeviceUtils {

    /** A numeric type hint replaces the device type; anything else is ignored. */
    public static void applyDeviceType(Device device, String typeHint) {
        if (typeHint == null) {
            return;
        }
        try {
            device.setDeviceType(Integer.parseInt(typeHint.trim()));
        } catch (NumberFormatException ignored) {
        }
    }
}
