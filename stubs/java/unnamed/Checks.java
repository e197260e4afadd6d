package unnamed;

/**
 * Stand-in for the library precondition helpers the merged classes call before failing.
 */
public final class Checks {

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }
}
