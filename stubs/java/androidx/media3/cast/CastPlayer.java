package androidx.media3.cast;

import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.android.gms.cast.framework.CastContext;

/**
 * Stand-in for media3-cast's CastPlayer (media3-cast is not served, and the Cast framework can't
 * start without Play services). It is a Player with no cast device behind it: it reports no cast
 * session, offers no commands, and so ignores the queue and transport calls the app makes on it.
 * The CastContext may be null.
 */
public final class CastPlayer extends SimpleBasePlayer {

    /** The remote media client's hooks: the player listener it reports remote status to. */
    public static final class RemoteClient {
        public Player.Listener playerListener;
    }

    /** Holds the listener told about cast sessions. */
    public static final class SessionHolder {
        public SessionAvailabilityListener availabilityListener;
    }

    public final RemoteClient remoteClient = new RemoteClient();
    public final SessionHolder sessionHolder = new SessionHolder();
    final CastContext castContext;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionHolder.availabilityListener = listener;
    }

    /** No cast device is reachable here, so there is never a session. */
    public boolean isCastSessionAvailable() {
        return false;
    }

    @Override
    protected State getState() {
        return new State.Builder().build();
    }
}
