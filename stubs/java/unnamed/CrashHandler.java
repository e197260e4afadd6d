package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for Crashlytics' CrashlyticsUncaughtExceptionHandler: whether a crash is being handled now. */
public class CrashHandler {
    public final AtomicBoolean handlingCrash = new AtomicBoolean(false);
}
