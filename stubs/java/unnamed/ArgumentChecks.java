package unnamed;

/**
 * Stand-in for library argument checks: fail and requireNonNull throw, reportError logs.
 */
public final class ArgumentChecks {

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        Logger2.error(null, "WhisperLink", message);
    }

    public static void requireNonNull(String message) {
        throw new IllegalArgumentException(message);
    }
}
