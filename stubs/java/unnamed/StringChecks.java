package unnamed;

/**
 * Stand-in for WhisperLink's string checks as the discovery classes name them.
 */
public final class StringChecks {

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }

    public static boolean areEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }
}
