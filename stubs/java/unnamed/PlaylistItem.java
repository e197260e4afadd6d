package unnamed;

import android.net.Uri;

/** Stand-in for media3-hls's playlist url of a refresh. */
public class PlaylistItem {
    public final Uri uri;

    public PlaylistItem(Uri uri) {
        this.uri = uri;
    }
}
