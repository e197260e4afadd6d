package unnamed;

/** Stand-in for the tag manager runtime's argument-count check failure. */
public final class ArgumentErrors {

    private ArgumentErrors() {
    }

    public static void report(String operation, int expected, int actual, String requirement) {
        throw new IllegalArgumentException(operation + requirement + expected + " parameters found " + actual);
    }
}
