package unnamed;

/**
 * Stand-in for WhisperLink's string checks.
 */
public final class StringUtils2 {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return isEmpty(value);
    }
}
