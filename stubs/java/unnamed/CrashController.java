package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Crashlytics' CrashlyticsController as its settings continuation uses it: the report
 * sender, the current settings and the task that completes when start-up is done.
 */
public class CrashController {
    public final ReportSender reportSender = new ReportSender();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final TaskCompletionSource<Void> initTask = new TaskCompletionSource<>();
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
