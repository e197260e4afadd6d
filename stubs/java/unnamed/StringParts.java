package unnamed;

/**
 * Stand-in for WhisperLink's name helper (listener thread names).
 */
public final class StringParts {

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
