package unnamed;

/**
 * Stand-in for WhisperLink's device/service query: a service id, a device, and whether the
 * answer must be complete rather than cached.
 */
public class DeviceQuery {
    public String serviceId;
    public Device device;
    public boolean complete;
    public final boolean[] isSet = new boolean[2];
}
