package unnamed;

/** Stand-in for media3-hls's playlist refresh callback: the listener whose tracker refreshes. */
public class PlaylistCallback {
    public final Listener listener;

    public PlaylistCallback(Listener listener) {
        this.listener = listener;
    }

    /** The tracker (source) a refresh goes to. */
    public static class Listener {
        public Object source;
    }
}
