package unnamed;

/**
 * Stand-in for the library null precondition (checkNotNull).
 */
public final class Guards {

    public static Object notNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
