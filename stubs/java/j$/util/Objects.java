package j$.util;

/**
 * Stand-in for desugar_jdk_libs' j$.util.Objects (D8's desugared java.util.Objects, not served
 * here): the called members delegate to java.util.Objects.
 */
public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static <T> T requireNonNull(T obj, String message) {
        return java.util.Objects.requireNonNull(obj, message);
    }

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object o) {
        return java.util.Objects.hashCode(o);
    }

    public static String toString(Object o) {
        return java.util.Objects.toString(o);
    }
}
