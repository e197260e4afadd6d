package unnamed;

/**
 * Stand-in for WhisperLink's argument checks: fail throws, reportError logs.
 */
public final class ArgumentChecks {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        Logger2.error(null, "WhisperLink", message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }
}
