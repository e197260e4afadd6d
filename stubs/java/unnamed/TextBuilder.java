package unnamed;

/**
 * Stand-in for WhisperLink's connection message builder.
 */
public final class TextBuilder {

    public static StringBuilder join(String first, String second, String third, String fourth, String fifth) {
        return StringBuilders.start(first, second, third, fourth, fifth);
    }

    public static StringBuilder withCount(String first, String second, int count) {
        return new StringBuilder(first).append(count).append(second);
    }
}
