package unnamed;

/** Stand-in for media3's shared constants as the renderer event dispatchers read them. */
public final class Constants {
    public static final String TAG = "ExoPlayerImpl";

    private Constants() {
    }
}
