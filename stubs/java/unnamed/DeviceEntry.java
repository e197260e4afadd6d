package unnamed;

/**
 * Stand-in for WhisperLink's device entry of the device picker list.
 */
public class DeviceEntry {
}
