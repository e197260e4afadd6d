package unnamed;

/**
 * Stand-in for Kotlin's StringsKt (R8 name g64): s0 is isBlank, true for text that is empty or only
 * whitespace.
 */
public final class g64 {
    private g64() {
    }

    public static boolean s0(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
