package unnamed;

/**
 * Stand-in for Kotlin's Intrinsics.areEqual under the name EmptyStateKey calls it by (the real one
 * is overloaded, so a call with two nulls is ambiguous from Java): null-safe equality.
 */
public final class Comparisons {

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
