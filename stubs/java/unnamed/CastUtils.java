package unnamed;

import java.util.Locale;

/**
 * Stand-in for WhisperLink's transport name normalization.
 */
public final class CastUtils {

    public static String normalizeTransport(String transport) {
        return transport == null ? null : transport.trim().toLowerCase(Locale.US);
    }
}
