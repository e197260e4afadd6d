package unnamed;

/**
 * Stand-in for WhisperLink's log message builder as the server names it.
 */
public final class StringBuilderUtil {

    public static StringBuilder create(String first, String second, String third, String fourth, String fifth) {
        return StringBuilders.start(first, second, third, fourth, fifth);
    }

    public static String finish(StringBuilder builder, String first, String second, String third, String fourth) {
        return builder.append(first).append(second).append(third).append(fourth).toString();
    }
}
