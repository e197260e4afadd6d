package unnamed;

/**
 * Stand-in for WhisperLink's header line helper.
 */
public final class PathMath {

    public static void appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first).append(second).append(third).append(fourth);
    }
}
