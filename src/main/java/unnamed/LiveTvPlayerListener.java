/*
 * Maps the Live TV preview player's events onto the fragment's loader, player container and cast
 * button, reading the shared cast session in MasterActivity and the app state in MyApplication. A
 * rebuild request goes back to the fragment's setupPlayer. Player changes, stop and queue moves
 * need no action here.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.FrameInfo;
import androidx.media3.common.PlaybackException;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

import java.util.Locale;
import java.util.Objects;

/**
 * The Live TV preview player's listener: the loader while buffering, "Casting to ..." while a
 * cast session plays, and the player released when the app is in the background or the Live TV
 * tab is no longer the current screen.
 */
public final class LiveTvPlayerListener implements EpgPlayerCallback {
    public final LiveTvFragment fragment;

    public LiveTvPlayerListener(LiveTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFatalError(PlaybackException e) {
        // A fatal error only hides the loader and reports the exception; the player itself is not
        // released here.
        fragment.loader.setVisibility(View.GONE);
        CrashReporter.report(e);
    }

    @Override
    public void onPlayerBuffering() {
        // While a connected cast session plays the stream remotely, the local loader stays hidden.
        if (MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
            fragment.loader.setVisibility(View.GONE);
        } else {
            fragment.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlayerChanged() {
    }

    @Override
    public void onPlayerChanging() {
    }

    @Override
    public void onPlayerStart() {
        fragment.loader.setVisibility(View.INVISIBLE);
        // Checked at start because playback may begin after the app left the foreground or the
        // user left the tab; the player is then released at once instead of playing unseen.
        if (MyApplication.appState.equals("Background")) {
            AppLog.debug("LiveTvFragment is paused because the app is in the background");
            fragment.playerContainer.setVisibility(View.GONE);
            fragment.releasePlayer();
        } else if (!(fragment.mainActivity.getCurrentFragment() instanceof LiveTvFragment)) {
            AppLog.debug("LiveTvFragment is paused because it is not the current screen");
            fragment.releasePlayer();
            fragment.playerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerStop() {
    }

    @Override
    public void onQueuePositionChanged(int previousIndex, int newIndex) {
    }

    @Override
    public void onRecreatePlayer() {
        fragment.setupPlayer();
    }

    @Override
    public void onRemoteConnection() {
        if (MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
            // requireNonNull throws if the connected session has no cast device.
            fragment.castExpandButton.setText(String.format(Locale.ENGLISH, "Casting to %s",
                    Objects.requireNonNull(MasterActivity.mCastSession.getCastDevice()).getFriendlyName()));
            fragment.castExpandButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteDisconnection() {
        // Clears the label as well as hiding it, so a later connection starts from empty text.
        fragment.castExpandButton.setText("");
        fragment.castExpandButton.setVisibility(View.GONE);
    }

    @Override
    public void onRenderedFirstFrame(FrameInfo frameInfo) {
        fragment.loader.setVisibility(View.GONE);
    }
}
