package unnamed;

import java.util.List;

/**
 * Stand-in for the string and list helpers WhisperLink's registrar and server use.
 */
public final class StringUtils {

    public static StringBuilder builder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder start(String first, String second, String third) {
        return builder(first, second, third);
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return builder(first, second, third);
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    public static String join(String first, String second, String third, String fourth) {
        return concat(first, second, third, fourth);
    }

    /** Maps the 1-based device source (1 store, 2 background) to its 0-based case. */
    public static int ordinal(int source) {
        return source - 1;
    }

    /** Returns the element that many places from the end of the list (1 is the last one). */
    public static Object toTask(int fromEnd, List list) {
        return list.get(list.size() - fromEnd);
    }
}
