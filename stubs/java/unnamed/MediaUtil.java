package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;

/**
 * Stand-in for media3 utilities R8 merged under this name: parseXsDate is Util.parseXsDateTime.
 */
public final class MediaUtil {
    private MediaUtil() {
    }

    public static long parseXsDate(String value) throws ParserException {
        return Util.parseXsDateTime(value);
    }
}
