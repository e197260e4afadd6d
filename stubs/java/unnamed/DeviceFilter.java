package unnamed;

/**
 * Stand-in for WhisperLink's DescriptionFilter: a service id on a device.
 */
public class DeviceFilter {
    public String uuid;
    public Device device;
}
