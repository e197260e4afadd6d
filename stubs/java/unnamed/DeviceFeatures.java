package unnamed;

/**
 * Stand-in for WhisperLink's service feature flags.
 */
public final class DeviceFeatures {
    public static final int DIRECT_CONNECTION = 32;
}
