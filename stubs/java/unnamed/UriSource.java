package unnamed;

import android.net.Uri;

/** Stand-in for a library media source that loads its uri when a load is posted (loadPending while queued). */
public class UriSource {
    public boolean loadPending;
    public Uri loadedUri;

    public void loadUri(Uri uri) {
        loadedUri = uri;
    }
}
