package unnamed;

import androidx.media3.common.PlaybackException;

/** The recovery steps a PlayerErrorHandler asks of its player's owner, mildest first. */
public interface PlayerErrorCallback {

    void onFatalError(PlaybackException error);

    void onRecreatePlayer();

    void onReloadMedia();

    void onRetryPrepare();
}
