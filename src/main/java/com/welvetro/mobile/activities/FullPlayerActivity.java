/*
 * Plays one URL full screen. The URL, start position, volume and paused flag arrive as intent
 * extras and go through an EpgPlayerManager. When the user leaves, the playback position and
 * paused state go back to the caller as the result. onCreate wires the views and back handling.
 * onResume builds a manager when none exists, then either reads the intent (setData) while the
 * static URL is blank or reloads the stored URL at the saved position (setPlayerItem). onPause
 * saves that position and releases the manager, so every resume starts on a fresh one. A Timer
 * posts ticks to the main thread that map the player position onto a 0–100 seek bar, and the
 * static playerState string, empty or "paused", is shared by the buttons, the reload path and the
 * result.
 */
package com.welvetro.mobile.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.media3.common.FrameInfo;
import androidx.media3.common.PlaybackException;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;

import java.util.Objects;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppLog;
import unnamed.AppUtils;
import unnamed.CrashReporter;
import unnamed.EpgPlayerCallback;
import unnamed.EpgPlayerManager;

public class FullPlayerActivity extends MasterActivity implements EpgPlayerCallback {

    /**
     * Static, so it outlives a single instance; onCreate blanks it, which makes the first onResume
     * of each new screen read the intent, while later resumes of the same screen find it set and
     * reload it through setPlayerItem.
     */
    private static String PLAYBACK_URL = "";

    /**
     * Holds an empty string while playing or "paused"; it decides whether a reload pauses after
     * seeking and is handed back to the caller as the isPause extra.
     */
    public static String playerState = "";
    private final boolean autoPlay = true;
    /**
     * Schedules the delayed hide of the custom controls; created in the constructor, so it posts
     * to the thread that builds the activity.
     */
    private final Handler mControllerHandler;
    /**
     * Carries seek bar ticks from the Timer's background thread onto the thread that created the
     * activity, where views may be touched.
     */
    private final Handler mHandler = new Handler();
    private TextView mCastInfoTextView;
    private FrameLayout mExoButtonsFrameLayout;
    private ImageButton mExoPauseButton;
    private ImageButton mExoPlayButton;
    private ImageView mExoVolume;
    private ImageButton mReplayImageButton;
    /**
     * Null whenever no ticks are scheduled; a cancelled Timer cannot be reused, so every restart
     * builds a new one.
     */
    private Timer mSeekbarTimer;
    private MasterActivity activity;
    /**
     * Null between onPause and the next onResume; the methods that read currentPlayer through it
     * expect it to exist.
     */
    private EpgPlayerManager playerManager = null;
    /**
     * Position from the player's getCurrentPosition, taken from the POSITION extra at first and
     * refreshed in onPause, so a resumed screen seeks back to where it stopped.
     */
    private long pausePosition = 0;
    private PlayerView mPlayerView;
    private float volume = 1f;
    private SeekBar seekBar;
    private Loader loading;
    private Loader mLoading;
    private View controllerView;

    public FullPlayerActivity() {
        this.mControllerHandler = new Handler();
    }

    /**
     * Runs once from onCreate, before any manager exists, so the seek listeners only reach
     * playerManager when the user touches the bar.
     */
    private void Init() {
        this.loading = findViewById(R.id.progressbar);
        this.seekBar = findViewById(R.id.exo_progress_seek);

        mPlayerView = findViewById(R.id.player_view);
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        // Turns off the player view's built-in controls; the custom controllerView is shown and
        // hidden by showController and hideControllerView instead.
        mPlayerView.setUseController(false);
        mPlayerView.setControllerShowTimeoutMs(1000);
        mLoading = findViewById(R.id.loading);
        controllerView = findViewById(R.id.controllerView);
        mCastInfoTextView = findViewById(R.id.exo_cast_info_tv);

        MediaRouteButton mediaRouteButton = findViewById(R.id.exo_media_route);
        mediaRouteButton.setRemoteIndicatorDrawable(getDrawable(R.drawable.custom_cast_button));
        // Lets the cast framework drive the route button's state and device picker for this
        // activity.
        CastButtonFactory.setUpMediaRouteButton(activity, mediaRouteButton);

        this.mExoPlayButton = findViewById(R.id.exoplay);
        this.mExoPauseButton = findViewById(R.id.exopause);
        this.mReplayImageButton = findViewById(R.id.exo_replay);
        this.mExoButtonsFrameLayout = findViewById(R.id.exo_btns_fl);
        this.mExoVolume = findViewById(R.id.exo_volume);
        // The tag starts at full volume, matching the default of the volume extra.
        this.mExoVolume.setTag(1f);
        // The bar works in percent of the duration: the tick task and the drag handler both
        // convert between 0–100 and a player position.
        this.seekBar.setMax(100);

        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the ticks so they do not overwrite the thumb during a drag. Playback is
                // paused here; releasing the thumb seeks, which resumes playback, and restarts the
                // timer.
                FullPlayerActivity.this.stopTrickplayTimer();
                FullPlayerActivity.this.playerManager.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the percent back to a position; for example progress 25 on a duration of
                // 200000 seeks to 50000.
                FullPlayerActivity.this.playerManager.seekTo(
                        (seekBar.getProgress() * FullPlayerActivity.this.playerManager.currentPlayer.getDuration()) / 100);
                // Resumes ticks after the seek so the bar follows playback again.
                FullPlayerActivity.this.restartTrickplayTimer();
            }
        });

        this.findViewById(R.id.exo_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FullPlayerActivity.this.onBack();
            }
        });

        this.findViewById(R.id.exo_exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FullPlayerActivity.this.onBack();
            }
        });
    }

    /**
     * Creates the manager only when none exists, binding this screen as callback, the player view
     * and the inherited cast context; a second call keeps the first manager.
     */
    private void initPlayerManager() {
        if (this.playerManager == null)
            this.playerManager = new EpgPlayerManager(activity, this,
                    mPlayerView, mCastContext, "FullScreenPlayer");
    }

    /**
     * Called by the delayed runnable from setControllerVisibility; focus goes back to the player
     * view once the controls disappear.
     */
    private void hideControllerView() {
        AppLog.log("setControllerVisibility -> " + controllerView.isShown());
        controllerView.setVisibility(View.GONE);
        mPlayerView.requestFocus();
    }

    private void pausePlayerManager() {
        if (this.playerManager != null) {
            this.playerManager.pause();
        }
    }

    /**
     * Nulling the field after release is what makes the next onResume build a new manager and
     * reload the item.
     */
    private void releasePlayerManager() {
        if (this.playerManager != null) {
            this.playerManager.release();
        }

        this.playerManager = null;
    }

    /**
     * Does nothing while MyApplication.a is true; otherwise it cancels the running timer first so
     * at most one tick task runs, then schedules ticks after 100 ms and every second.
     */
    private void restartTrickplayTimer() {
        if (!MyApplication.a) {
            stopTrickplayTimer();

            mSeekbarTimer = new Timer();
            mSeekbarTimer.schedule(new UpdateSeekbarTask(), 100, 1000);
        }
    }

    /**
     * Removing pending callbacks first restarts the countdown, so the controls hide 10 seconds
     * after the latest showController rather than the first.
     */
    private void setControllerVisibility() {
        mControllerHandler.removeCallbacksAndMessages(null);
        mControllerHandler.postDelayed(() -> hideController(this), 10000);
    }

    /**
     * First-start path: reads the extras, starts playback at the requested position, then sets the
     * controls in one of two modes picked by isHideController, which defaults to true and hides
     * play, pause, volume and seek.
     */
    private void setData() {
        // Once set, this URL marks the screen as loaded, so later onResume calls take the
        // setPlayerItem path.
        PLAYBACK_URL = getIntent().getStringExtra("PLAYBACK_URL");

        volume = getIntent().getFloatExtra("volume", 1.0f);

        AppLog.log("setData ==> " + volume);

        pausePosition = getIntent().getLongExtra("POSITION", 0);
        // An absent isPause extra counts as playing.
        playerState = getIntent().getBooleanExtra("isPause", false) ? "paused" : "";

        playerManager.addMediaItem(AppUtils.buildPlaybackItem(PLAYBACK_URL));
        playerManager.setVolume(volume);
        playerManager.startPlayback();
        // Seeking after startPlayback moves the started item to the caller's position; a missing
        // POSITION extra gives 0, the start.
        playerManager.seekTo(pausePosition);

        findViewById(R.id.exoShrink).setVisibility(View.VISIBLE);

        if (getIntent().getBooleanExtra("isHideController", true)) {
            mExoPlayButton.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.GONE);
            mExoVolume.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            findViewById(R.id.exo_progress).setVisibility(View.GONE);
        } else {
            // Visible-controls mode only: tapping the player view reopens the controls, and each
            // reopen restarts the 10-second hide delay.
            showController();

            this.findViewById(R.id.exo_back).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FullPlayerActivity.this.onBack();
                }
            });

            this.mExoPlayButton.setVisibility(View.VISIBLE);

            this.findViewById(R.id.exo_exit).setVisibility(View.GONE);

            this.mExoPauseButton.setVisibility(View.VISIBLE);
            this.mExoVolume.setVisibility(View.GONE);
            this.seekBar.setVisibility(View.VISIBLE);

            // Keeps the cast route container and the shrink button in step with the player view's
            // own controller visibility.
            this.mPlayerView.setControllerVisibilityListener(new PlayerView.ControllerVisibilityListener() {

                @Override
                public void onVisibilityChanged(int visibility) {
                    View parent = FullPlayerActivity.this.findViewById(R.id.parent);
                    ((View) parent.findViewById(R.id.exo_media_route).getParent()).setVisibility(visibility);
                    FullPlayerActivity.this.findViewById(R.id.exoShrink).setVisibility(visibility);
                }
            });

            this.mPlayerView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    FullPlayerActivity.this.showController();
                }
            });

            // Both branches of updatePlayButton show the pause button, so the controls start in
            // the playing state before any saved pause is applied below.
            updatePlayButton();

            restartTrickplayTimer();
        }

        this.findViewById(R.id.exoShrink).setVisibility(View.VISIBLE);
        this.findViewById(R.id.exoFullscreen).setVisibility(View.GONE);

        this.findViewById(R.id.exoShrink).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        this.mExoPlayButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FullPlayerActivity.this.mExoPlayButton.setVisibility(View.GONE);
                FullPlayerActivity.this.mExoPauseButton.setVisibility(View.VISIBLE);
                FullPlayerActivity.this.playerManager.currentPlayer.play();
                FullPlayerActivity.this.restartTrickplayTimer();

                playerState = "";
            }
        });

        this.mExoPauseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                FullPlayerActivity.this.mExoPauseButton.setVisibility(View.GONE);
                FullPlayerActivity.this.mExoPlayButton.setVisibility(View.VISIBLE);
                FullPlayerActivity.this.stopTrickplayTimer();
                FullPlayerActivity.this.pausePlayerManager();

                playerState = "paused";
            }
        });

        this.mReplayImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FullPlayerActivity.this.mReplayImageButton.setVisibility(View.GONE);
                FullPlayerActivity.this.mExoButtonsFrameLayout.setVisibility(View.VISIBLE);
                FullPlayerActivity.this.seekBar.setProgress(0);
                FullPlayerActivity.this.playerManager.replayFirstItem();
            }
        });

        // The icon reflects the volume the manager holds after setVolume, and the tag mirrors it.
        float volume = playerManager.getVolume();
        this.mExoVolume.setTag(volume);
        this.mExoVolume.setImageResource(volume == 0 ? R.drawable.ic_action_volume_off : R.drawable.ic_action_volume_on);
        this.mExoVolume.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                float volumeTag = playerManager.getVolume();

                // Toggles by subtracting from one: 1 becomes 0 and 0 becomes 1; the icon is picked
                // from the old value, so muting from 1 shows the off icon.
                playerManager.setVolume(Math.abs(volumeTag - 1));
                v.setTag(Math.abs(volumeTag - 1));

                mExoVolume.setImageResource(volumeTag == 0 ? R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_off);
            }
        });

        // Reuses the pause button's handler so the buttons, timer, manager and playerState all end
        // up paused together when the caller passed isPause.
        if (playerState.equals("paused"))
            this.mExoPauseButton.performClick();
    }

    /**
     * Reload path for a screen that already read its intent: rebuilds the item from the stored URL
     * and volume, returns to pausePosition and restarts the ticks in both states.
     */
    private void setPlayerItem() {
        playerManager.addMediaItem(AppUtils.buildPlaybackItem(PLAYBACK_URL));
        AppLog.log("setPlayerItem ==> " + volume);
        playerManager.setVolume(volume);

        if (playerState.isEmpty()) {
            playerManager.startPlayback();
            playerManager.seekTo(pausePosition);
            restartTrickplayTimer();
        } else {
            playerManager.startPlayback();
            playerManager.seekTo(pausePosition);
            // A paused screen is started and seeked like a playing one, then paused at that
            // position.
            playerManager.pause();
            restartTrickplayTimer();
        }
    }

    /**
     * Does nothing when the screen was opened with isHideController true or without that extra.
     */
    private void showController() {
        AppLog.log("showController -> " + controllerView.isShown());
        if (getIntent().getBooleanExtra("isHideController", true)) {
            AppLog.log("isHideController is true");
            return;
        }

        controllerView.setVisibility(View.VISIBLE);
        setControllerVisibility();
    }

    private void stopTrickplayTimer() {
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            mSeekbarTimer = null;
        }
    }

    private void stopVideo() {
        stopTrickplayTimer();
        mLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Static entry point used by the delayed lambda in setControllerVisibility, which passes this
     * activity.
     */
    public static void hideController(FullPlayerActivity context) {
        context.hideControllerView();
    }

    private void updatePlayButton() {
        if (mCastSession != null && mCastSession.isConnected()) {
            mExoPlayButton.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.VISIBLE);
        } else {
            mExoPlayButton.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the layout draw behind the system bars, hides the status and navigation bars, and lets
     * a swipe show them briefly without leaving this mode.
     */
    public void hideToolbarStatus() {
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);

        Window w = getWindow();

        View decorView = getWindow().getDecorView();

        WindowInsetsControllerCompat windowInsets = new WindowInsetsControllerCompat(w, decorView);

        windowInsets.hide(WindowInsetsCompat.Type.systemBars());
        windowInsets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

    }

    //ACTION METHODS

    public void onBack() {
        // Stopping ticks first keeps the task from touching the bar while the screen finishes.
        stopTrickplayTimer();

        // Reads currentPlayer, so it expects a live manager; the result uses the same keys setData
        // reads, POSITION and isPause, so the caller can pass them straight back in.
        long position = playerManager.currentPlayer.getCurrentPosition();
        Intent intent = new Intent();
        intent.putExtra("POSITION", position);
        intent.putExtra("isPause", playerState.equals("paused"));
        setResult(RESULT_OK, intent);
        finish();
    }

    //CLASS METHODS

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        // A new screen always takes its URL from its own intent
        PLAYBACK_URL = "";

        setContentView(R.layout.activity_live_tv_full_player);
        // Keeps the display on while this screen exists; onDestroy clears the flag.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Init();
        hideToolbarStatus();

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // An enabled callback replaces the default back behaviour, so the system back gesture also
        // returns the position result through onBack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        };
        onBackPressedDispatcher.addCallback(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopTrickplayTimer();
        releasePlayerManager();
        System.gc();

        if (this.mSeekbarTimer != null) {
            this.mSeekbarTimer.cancel();
            this.mSeekbarTimer = null;
        }
    }

    @Override
    public void onFatalError(PlaybackException e) {

        // Releases the manager and passes the screen name, URL and this class to MyApplication.r
        // with the crash reporter before the exception itself is recorded.
        playerManager.release();
        MyApplication.r(CrashReporter.getInstance(), "FullPlayerActivity", PLAYBACK_URL, getClass());
        CrashReporter.getInstance().recordException(e);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position has to be read before releasePlayerManager nulls the manager, because the
        // next onResume seeks back to it.
        pausePosition = playerManager.currentPlayer.getCurrentPosition();
        stopTrickplayTimer();
        releasePlayerManager();
    }

    @Override
    public void onPlayerBuffering() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerChanged() {
        // Ticks stop in onPlayerChanging and restart here, so no tick reads the player during a
        // switch.
        restartTrickplayTimer();
    }

    @Override
    public void onPlayerChanging() {
        stopTrickplayTimer();
    }

    @Override
    public void onPlayerStart() {
        mLoading.setVisibility(View.INVISIBLE);
        mReplayImageButton.setVisibility(View.GONE);
        mExoButtonsFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStop() {
        stopVideo();
    }

    @Override
    public void onQueuePositionChanged(int previousIndex, int newIndex) {
    }

    /**
     * Swaps in a fresh manager and reloads the stored URL at the stored pausePosition, pausing
     * again when playerState is "paused".
     */
    @Override
    public void onRecreatePlayer() {
        releasePlayerManager();
        initPlayerManager();
        setPlayerItem();
    }

    @Override
    public void onRemoteConnection() {
        if (mCastSession != null && mCastSession.isConnected()) {
            CastDevice castDevice = mCastSession.getCastDevice();
            // requireNonNull throws if the session reports no device; the fixed English locale
            // keeps the label's formatting the same on every device.
            mCastInfoTextView.setText(String.format(Locale.ENGLISH, "Casting to %s", Objects.requireNonNull(castDevice).getFriendlyName()));
            mCastInfoTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteDisconnection() {
        mCastInfoTextView.setVisibility(View.GONE);
    }

    @Override
    public void onRenderedFirstFrame(FrameInfo videoFrameInfo) {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only builds and loads when no manager exists; onPause always leaves it null, so every
        // return to the screen reloads.
        if (playerManager == null) {
            initPlayerManager();
            // Blank means onCreate has just run and the intent is unread; for example the first
            // resume reads the extras, while a resume after leaving the app replays PLAYBACK_URL
            // from the position saved in onPause.
            if (PLAYBACK_URL.trim().length() == 0) {
                setData();
            } else {
                setPlayerItem();
            }
        }
    }

    public void onUnsupportedTrack(int trackType) {
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    //INNER CLASSES

    public class UpdateSeekbarTask extends TimerTask {

        private UpdateSeekbarTask() {
        }

        @Override
        public void run() {
            // The Timer runs this on its own background thread, so the view work is posted to
            // mHandler.
            FullPlayerActivity.this.mHandler.post(new Runnable() {

                @Override
                public void run() {
                    if (playerManager != null) {
                        // Stops its own ticks when MyApplication.f equals "Background"; they come
                        // back only through a later restartTrickplayTimer.
                        if (MyApplication.f.equals("Background")) {
                            getOuterActivity().stopTrickplayTimer();
                            return;
                        }
                        long pos = getOuterActivity().playerManager.currentPlayer.getCurrentPosition();
                        // Percent of the duration: position 30000 of 120000 gives 25, with the
                        // division done before the cast to int.
                        int val = (int) ((100 * pos) / playerManager.currentPlayer.getDuration());
                        FullPlayerActivity.this.seekBar.setProgress(val);
                        return;
                    }
                    // A released manager ends the ticks, so a task left running after the release
                    // stops itself on its next tick.
                    FullPlayerActivity.this.stopTrickplayTimer();
                }
            });
        }

        final FullPlayerActivity getOuterActivity() {
            return FullPlayerActivity.this;
        }
    }
}
