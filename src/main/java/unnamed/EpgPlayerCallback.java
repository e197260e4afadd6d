package unnamed;

import androidx.media3.common.FrameInfo;
import androidx.media3.common.PlaybackException;

/**
 * What an EpgPlayerManager tells its screen: start, stop and buffering of playback, switches
 * between the local and the cast player, queue moves, and errors it could not recover from.
 */
public interface EpgPlayerCallback {

    /** Screens of the older player manager have no recovery of their own: these three do nothing there. */
    default void onFatalError(PlaybackException error) {
    }

    void onPlayerBuffering();

    void onPlayerChanged();

    void onPlayerChanging();

    void onPlayerStart();

    void onPlayerStop();

    void onQueuePositionChanged(int previousIndex, int newIndex);

    default void onRecreatePlayer() {
    }

    void onRemoteConnection();

    void onRemoteDisconnection();

    default void onRenderedFirstFrame(FrameInfo frameInfo) {
    }
}
