package unnamed;

/**
 * Stand-in for WhisperLink's flag and route checks.
 */
public final class AtomicHelper {

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /** True when the device has a route on the channel. */
    public static boolean hasSymmetricRoute(Device device, String channel) {
        return device != null && device.routeCount() != 0 && device.routes.containsKey(channel);
    }
}
