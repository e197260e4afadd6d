package unnamed;

import android.util.Log;

/**
 * Stand-in for library log utilities R8 merged under one name: tagged lines go to
 * android.util.Log, fail reports an error that must not happen.
 */
public class Logger2 {

    public static void log(String tag, String message, Throwable error) {
        Log.d(tag, message, error);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
