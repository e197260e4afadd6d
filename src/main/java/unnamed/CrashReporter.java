package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's crash reporting: non-fatal errors with the custom keys set before them. The crash
 * service is not part of this build, so reports go to the log.
 */
public class CrashReporter {

    static final CrashReporter INSTANCE = new CrashReporter();
    final Map<String, String> keys = new LinkedHashMap<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public static void report(Throwable error) {
        INSTANCE.recordException(error);
    }

    public static void report(String url, Throwable error) {
        INSTANCE.setCustomKey("url", url);
        INSTANCE.recordException(error);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void recordException(Throwable error) {
        AppLog.warn("non-fatal " + error + (keys.isEmpty() ? "" : " " + keys));
    }

    /** The crash-service core behind this reporter (session, custom keys), as the Crashlytics tasks reach it; it needs no context. */
    public final CrashController controller = new CrashController(null);
}
