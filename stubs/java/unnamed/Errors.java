package unnamed;

/**
 * Stand-in for Firebase components' undeclared-dependency error.
 */
public final class Errors {

    public static void fail(Object key, String suffix, String message) {
        throw new IllegalArgumentException(message + key + suffix);
    }
}
