package unnamed;

/**
 * Stand-in for media3's shared constants as the renderer event dispatchers read them; usToMs is
 * media3's Util.usToMs under this merged name.
 */
public final class Constants {
    public static final String TAG = "ExoPlayerImpl";

    private Constants() {
    }

    public static long usToMs(long timeUs) {
        return androidx.media3.common.util.Util.usToMs(timeUs);
    }
}
