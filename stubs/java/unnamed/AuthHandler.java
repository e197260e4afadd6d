package unnamed;

/**
 * Stand-in for WhisperLink's authentication hooks. There is no authentication service here, so
 * they do nothing.
 */
public final class AuthHandler {

    public static void enable() {
    }

    public static void init() {
    }

    public static void reauthenticate() {
    }
}
