package unnamed;

import android.util.Log;

/**
 * Stand-in for library argument and state checks: requireNonNull throws, reportError logs.
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void requireNonNull(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        Log.w("AxMediaRouter", message);
    }
}
