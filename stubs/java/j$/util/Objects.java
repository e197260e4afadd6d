package j$.util;

/**
 * Stand-in for the Android desugar library's Objects (not served on Maven Central): the same
 * methods as java.util.Objects.
 */
public final class Objects {

    public static boolean equals(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }

    public static <T> T requireNonNull(T value) {
        return java.util.Objects.requireNonNull(value);
    }

    public static <T> T requireNonNull(T value, String message) {
        return java.util.Objects.requireNonNull(value, message);
    }

    public static String toString(Object value) {
        return java.util.Objects.toString(value);
    }
}
