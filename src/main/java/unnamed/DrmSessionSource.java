/*
 * Contract for supplying DRM sessions to playback; its methods mirror those of the media3
 * DrmSessionManager.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

public interface DrmSessionSource {

    /**
     * A single shared NoDrmSessionSource instance that callers can use without creating their own.
     */
    public static final NoDrmSessionSource DUMMY_MANAGER = new NoDrmSessionSource();

    void release();

    void prepare();

    DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format);

    DrmSessionManager.DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format);

    void setPlayer(Looper playbackLooper, PlayerId playerId);

    int getCryptoType(Format format);
}
