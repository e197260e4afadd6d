package unnamed;

import android.util.Log;

/** The app's log: everything goes to Android's log under one tag. */
public final class AppLog {

    static final String TAG = "Welvetro";

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void logError(Throwable error) {
        error(error);
    }

    /**
     * Compose's size constraints as R8 placed them in this class (AppUtils.packSizeConstraints):
     * the minimum and maximum width and height packed into one long, 16 bits each.
     */
    public static long packConstraints(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return (minWidth & 0xFFFFL) | (maxWidth & 0xFFFFL) << 16 | (minHeight & 0xFFFFL) << 32 | (maxHeight & 0xFFFFL) << 48;
    }
}
