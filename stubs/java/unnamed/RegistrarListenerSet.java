package unnamed;

/**
 * Stand-in for the device picker's listener of WhisperLink's device data source.
 */
public interface RegistrarListenerSet {

    void onDeviceAdded(Device device);

    void onDeviceRemoved(Device device);
}
