package unnamed;

/**
 * Stand-in for WhisperLink's DeviceCallback: a registered callback (its description) on a device,
 * reached over a channel.
 */
public class DeviceListener extends CallbackInfo {
    public Device device;
    public String channel;

    public DeviceListener() {
    }

    public DeviceListener(ServiceDescription description, Device device) {
        this.description = description;
        this.device = device;
    }

    public DeviceListener copy() {
        DeviceListener copy = new DeviceListener(description, device);
        copy.channel = channel;
        return copy;
    }

    /** Same callback: same service id on the same device uuid. */
    public boolean matches(DeviceListener other) {
        return other != null && description != null && other.description != null
                && String.valueOf(description.serviceId).equals(other.description.serviceId)
                && (device == null ? other.device == null
                        : other.device != null && String.valueOf(device.uuid).equals(other.device.uuid));
    }
}
