package unnamed;

/**
 * Stand-in for WhisperLink's argument checks: fail throws, reportError logs; nullArgument (the null
 * check of androidx.core's one-shot pre-draw listener) throws NullPointerException;
 * requireNonNull (mediarouter's route check) throws IllegalArgumentException; reportIllegalState
 * (play-services-measurement's component checks) throws IllegalStateException.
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

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void reportIllegalState(String message) {
        illegalState(message);
    }
}
