package unnamed;

/**
 * Stand-in for WhisperLink's background-cached device.
 */
public class CachedDevice {
    public Device device;
}
