package unnamed;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for Crashlytics' CrashlyticsCore behind the app's {@link CrashReporter}: the open
 * session, the custom keys and flags, and where non-fatal events are persisted; for the settings
 * continuation, the report sender, the current settings and the task that completes when start-up
 * is done. The crash service is not part of this build.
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

    /** The settings continuation's part: the report sender, the settings and start-up's task. */
    public final ReportSender reportSender = new ReportSender();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final com.google.android.gms.tasks.TaskCompletionSource<Void> initTask = new com.google.android.gms.tasks.TaskCompletionSource<>();
    public boolean prepared;

    public static void prepare(CrashController controller) {
        controller.prepared = true;
    }

    /** Sends the reports cached on the device; none are kept here. */
    public static class ReportSender {
        public void sendCachedReports(Object executor, vf0 settings) {
        }
    }

    /** The current settings. */
    public static class SettingsHolder {
        public Object value;
    }
}
