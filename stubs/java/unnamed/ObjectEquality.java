package unnamed;

/**
 * Stand-in for androidx.collection's package-private ContainerHelpers.equal: null-safe equality.
 */
public final class ObjectEquality {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
