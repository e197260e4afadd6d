package unnamed;

/**
 * Stand-in for WhisperLink's authentication check. There is no authentication service here.
 */
public final class AuthSupport {

    public static void check() {
    }
}
