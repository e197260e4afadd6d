package unnamed;

import android.util.Log;

/**
 * Stand-in for library static helpers R8 merged under this name. Here: media3's Log.w.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
