package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's DefaultDrmSessionManager as a preacquired session sees it: how many users
 * it has, its playback looper, and the references it keeps.
 */
public class SessionManager {
    public int activeCount;
    public Looper looper;
    public final List<SessionReference> references = new ArrayList<>();

    /** No DRM scheme is served here: the session carries the format it was acquired for. */
    public Object acquireSession(Looper playbackLooper, Object eventDispatcher, Format format, boolean placeholder) {
        return format;
    }
}
