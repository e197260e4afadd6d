package unnamed;

import java.util.HashMap;

/** Stand-in for media3-hls's DefaultHlsPlaylistTracker: its playlist bundles by url. */
public class PlaylistTracker {
    public final Registry registry = new Registry();

    /** The bundles of the tracker. */
    public static class Registry {
        public final HashMap<Object, PlaylistBundle> bundles = new HashMap<>();
    }
}
