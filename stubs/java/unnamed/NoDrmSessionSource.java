/*
 * Forwards every DrmSessionSource call unchanged to media3's DrmSessionManager.DRM_UNSUPPORTED, so
 * it acts just as that manager does.
 */
package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;

/**
 * Stand-in for media3's DrmSessionManager.DRM_UNSUPPORTED under the DrmSessionSource interface: it
 * hands every call to the real one (no DRM: clear content only).
 */
public final class NoDrmSessionSource implements DrmSessionSource {

    @Override
    public void release() {
        DrmSessionManager.DRM_UNSUPPORTED.release();
    }

    @Override
    public void prepare() {
        DrmSessionManager.DRM_UNSUPPORTED.prepare();
    }

    @Override
    public DrmSession acquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DRM_UNSUPPORTED.acquireSession(eventDispatcher, format);
    }

    @Override
    public DrmSessionManager.DrmSessionReference preacquireSession(DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        return DrmSessionManager.DRM_UNSUPPORTED.preacquireSession(eventDispatcher, format);
    }

    @Override
    public void setPlayer(Looper playbackLooper, PlayerId playerId) {
        DrmSessionManager.DRM_UNSUPPORTED.setPlayer(playbackLooper, playerId);
    }

    @Override
    public int getCryptoType(Format format) {
        return DrmSessionManager.DRM_UNSUPPORTED.getCryptoType(format);
    }
}
