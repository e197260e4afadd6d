package unnamed;

/**
 * Stand-in for Crashlytics' SessionReportingCoordinator: persists an event of the open session.
 * The crash service is not part of this build, so events go to the log.
 */
public class SessionReporter {
    public int persisted;

    public void persistEvent(Throwable error, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        persisted++;
        AppLog.warn((fatal ? "fatal " : "non-fatal ") + type + " in session " + metadata.sessionId + " on " + thread.getName() + ": " + error);
    }
}
