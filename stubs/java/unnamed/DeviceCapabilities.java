package unnamed;

/**
 * Stand-in for WhisperLink's feature check on service flags.
 */
public final class DeviceCapabilities {

    public static boolean supports(int flags, int feature) {
        return AtomicHelper.hasFlag(flags, feature);
    }
}
