package unnamed;

/**
 * The error helpers of the Kotlin utilities: illegalArgument and illegalState throw (the
 * library code's outlined checks), reportError reports a stream the app can't play (unsupported
 * DRM, cleartext not permitted) to the log and the crash reporter.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportError(String message) {
        AppLog.warn(message);
        CrashReporter.getInstance().recordException(new IllegalStateException(message));
    }
}
