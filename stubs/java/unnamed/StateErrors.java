package unnamed;

/**
 * Stand-in for the library helper MapEntryIterator calls when remove comes before next.
 */
public final class StateErrors {

    public static void illegalState() {
        throw new IllegalStateException();
    }
}
