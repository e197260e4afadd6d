package unnamed;

/** The app's log ({@link AppLog}) under the name the background service uses for its remote log. */
public final class RemoteLog {
    private static final RemoteLog INSTANCE = new RemoteLog();

    public static RemoteLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        AppLog.log(message);
    }
}
