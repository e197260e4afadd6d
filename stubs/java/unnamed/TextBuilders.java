package unnamed;

/**
 * Stand-in for Kotlin's string-builder helper (R8 name TextBuilders): a StringBuilder holding the
 * given parts in order.
 */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder of(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
