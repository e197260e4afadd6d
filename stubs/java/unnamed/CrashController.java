package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Crashlytics' CrashlyticsCore behind the app's {@link CrashReporter}: the open
 * session, the custom keys and flags, and where non-fatal events are persisted. The crash service
 * is not part of this build.
 */
public class CrashController {
    public final Context context;
    public final Metadata metadata = new Metadata();
    public CrashHandler crashHandler = new CrashHandler();
    public final SessionReporter sessionReporter = new SessionReporter();
    final String sessionId = UUID.randomUUID().toString();

    public CrashController(Context context) {
        this.context = context;
    }

    public String currentSessionId() {
        return sessionId;
    }

    public void setFlag(String key, Boolean value) {
        metadata.customKeys.put(key, String.valueOf(value));
    }

    /** Crashlytics' UserMetadata: the custom keys. */
    public static class Metadata {
        public final KeyValueStore customKeys = new KeyValueStore();
    }
}
