package unnamed;

/** The app's log ({@link AppLog}) under the name the player, the guide download and the guide use. */
public final class MediaLog {

    public static void log(String message) {
        AppLog.log(message);
    }
}
