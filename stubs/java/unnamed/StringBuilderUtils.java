package unnamed;

/**
 * Stand-in for an R8-outlined string template tail: appends a number and a text and returns the
 * whole string.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String appendAndBuild(int value, String text, StringBuilder builder) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }
}
