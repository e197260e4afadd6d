package unnamed;

/**
 * Stand-in for WorkManager's legacy network tracker support (its log tag).
 */
public final class LegacySupport {
    public static final String TAG = "NetworkStateTracker";
}
