package unnamed;

/**
 * Stand-in for a library helper under its obfuscated name: z checks a value is present and returns
 * it.
 */
public final class wj0 {
    private wj0() {
    }

    public static <T> T z(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
