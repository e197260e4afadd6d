package unnamed;

import android.os.Looper;

public interface DrmSessionSource {

    public static final NoDrmSessionSource DUMMY_MANAGER = new NoDrmSessionSource();

    void release();

    void prepare();

    DrmSessionHandle acquireSession(DrmEventDispatcher eventDispatcher, androidx.media3.common.b format);

    PreacquiredSession preacquireSession(DrmEventDispatcher eventDispatcher, androidx.media3.common.b format);

    void setPlayer(Looper playbackLooper, PlayerIdentity playerId);

    int getCryptoType(androidx.media3.common.b format);
}
