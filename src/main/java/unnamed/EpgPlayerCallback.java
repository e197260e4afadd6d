package unnamed;

import androidx.media3.common.FrameInfo;
import androidx.media3.common.PlaybackException;

/**
 * What an EpgPlayerManager tells its screen: start, stop and buffering of playback, switches
 * between the local and the cast player, queue moves, and errors it could not recover from.
 */
public interface EpgPlayerCallback {

    void onFatalError(PlaybackException error);

    void onPlayerBuffering();

    void onPlayerChanged();

    void onPlayerChanging();

    void onPlayerStart();

    void onPlayerStop();

    void onQueuePositionChanged(int previousIndex, int newIndex);

    void onRecreatePlayer();

    void onRemoteConnection();

    void onRemoteDisconnection();

    void onRenderedFirstFrame(FrameInfo frameInfo);
}
