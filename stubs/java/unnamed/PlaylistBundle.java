package unnamed;

import android.net.Uri;

/** Stand-in for media3-hls's DefaultHlsPlaylistTracker.MediaPlaylistBundle: one media playlist kept fresh. */
public class PlaylistBundle {
    public Uri url;
    public long lastRefreshMs;

    public static void refresh(PlaylistBundle bundle, Uri url, boolean allowDeltaUpdates) {
        bundle.url = url;
        bundle.lastRefreshMs = android.os.SystemClock.elapsedRealtime();
    }
}
