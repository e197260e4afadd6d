package unnamed;

import androidx.media3.common.PlaybackException;

/**
 * Recovers from player errors step by step: it first prepares again in place, then reloads the
 * stream, then rebuilds the player, and gives up with onFatalError when that fails too. The owner
 * resets both counters when playback reaches the ready state.
 */
public final class PlayerErrorHandler {

    static final int MAX_RETRIES = 3;
    static final int MAX_RELOADS = 3;

    final PlayerErrorCallback callback;
    public int retryCount;
    public int reloadCount;

    public PlayerErrorHandler(PlayerErrorCallback callback) {
        this.callback = callback;
    }

    public void handleError(PlaybackException error) {
        AppLog.warn("player error " + error.getErrorCodeName() + " retry " + retryCount + " reload " + reloadCount);
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            callback.onRetryPrepare();
        } else if (reloadCount < MAX_RELOADS) {
            reloadCount++;
            callback.onReloadMedia();
        } else if (reloadCount == MAX_RELOADS) {
            // Counted as one more reload, so the next error after the rebuild is fatal.
            reloadCount++;
            callback.onRecreatePlayer();
        } else {
            callback.onFatalError(error);
        }
    }
}
