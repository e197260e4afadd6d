package unnamed;

/**
 * Stand-in for the library argument precondition (Guava-style checkArgument).
 */
public final class Conditions {

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
