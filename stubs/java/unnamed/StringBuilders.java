package unnamed;

/**
 * Stand-in for WhisperLink's log message builder.
 */
public final class StringBuilders {

    public static StringBuilder start(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
