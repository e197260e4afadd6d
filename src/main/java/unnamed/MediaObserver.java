/*
 * Logs a player's media item transitions, playback states and errors through AppLog, at debug
 * level for the first two and as warnings for errors; it changes no player state.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/** A listener that writes a player's item changes, states and errors to the app's log. */
public final class MediaObserver implements Player.Listener {

    final int kind;

    public MediaObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        // A null item is logged as the text null.
        AppLog.debug("media item " + (mediaItem == null ? null : mediaItem.mediaId) + " reason " + reason);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        AppLog.debug("playback state " + playbackState);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        AppLog.warn("player error " + error.getErrorCodeName());
    }
}
