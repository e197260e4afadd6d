package unnamed;

/**
 * Stand-in for WhisperLink's Log utility as the device picker names it; see Logger2.
 */
public class DebugLog extends Logger2 {

    public static void log(String tag, String message, Throwable error) {
        debug(tag, message, error);
    }
}
