package unnamed;

import java.io.Closeable;

/**
 * Stand-in for Crashlytics' CommonUtils.closeOrLog.
 */
public final class CloseUtils {

    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            // Unlike Crashlytics, which catches only IOException, this stub logs any Exception.
            try {
                closeable.close();
            } catch (Exception e) {
                android.util.Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
