package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for protobuf's Internal: its UTF-8 charset (a) and checkNotNull.
 */
public final class Internal {
    public static final Charset a = StandardCharsets.UTF_8;

    private Internal() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
