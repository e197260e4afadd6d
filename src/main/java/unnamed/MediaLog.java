package unnamed;

/** The player and guide log under the name those screens use; it writes to AppLog. */
public final class MediaLog {
    private MediaLog() {
    }

    public static void log(String message) {
        AppLog.log(message);
    }
}
