package unnamed;

/**
 * Stand-in for WhisperLink's current-device record (the local Device).
 */
public class DeviceInfo extends Device {

    public DeviceInfo() {
    }

    public DeviceInfo(Device device) {
        super(device);
    }
}
