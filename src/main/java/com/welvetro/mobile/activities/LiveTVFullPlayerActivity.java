/*
 * Plays a stream full screen in landscape and hands the final position and pause state back to the
 * caller through the activity result. On the first resume, setData reads the URL, start position
 * and pause flag from the launching intent, prepares an EpgPlayerManager and wires the on-screen
 * buttons. onPause saves the position and releases the manager, and the next onResume rebuilds it
 * and calls setPlayerItem to resume from the saved point. A Timer ticks once a second and posts to
 * the main thread to move the seek bar. The manager reports buffering, start, stop, player swaps
 * and cast connection changes back through the EpgPlayerCallback methods.
 */
package com.welvetro.mobile.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;

import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;

import com.google.android.gms.cast.framework.CastButtonFactory;

import unnamed.EpgPlayerCallback;
import unnamed.EpgPlayerManager;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

@OptIn(markerClass = UnstableApi.class)
public class LiveTVFullPlayerActivity extends MasterActivity implements EpgPlayerCallback {
    /**
     * Created during construction on the main thread, so runnables posted here from the Timer
     * thread run where views may be touched.
     */
    private final Handler mHandler = new Handler();
    private final boolean autoPlay=true;
    private MasterActivity activity;
    private ProgressBar mLoading;
    private FrameLayout mExoButtonsFrameLayout;
    private ImageButton mReplayImageButton,mExoPlayButton,mExoPauseButton;
    private ImageView mExoVolume,mExoExit,mExoBack;
    private TextView mCastInfoTextView;
    private SeekBar seekBar;
    private PlayerView mPlayerView;
    /**
     * Null before the first onResume and after onPause or onDestroy release it; onResume uses null
     * as the sign to build a new one.
     */
    private EpgPlayerManager playerManager=null;

    private ProgressBar loading;
    /**
     * An empty value tells onResume that setData has not yet read the intent. Once it is set,
     * later resumes reuse it through setPlayerItem.
     */
    private String PLAYBACK_URL = "";
    /**
     * Filled from the intent in setData and from the live player in onPause, so a rebuilt player
     * seeks back to where the last one stopped.
     */
    private long pausePosition = 0;
    private Timer mSeekbarTimer;

    /**
     * Static, so it is shared by every instance. It holds "paused" or "" and is sent back to the
     * caller as isPause.
     */
    public static String playerState = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // onStart's hideToolbarStatus later asks for sensor landscape, but onResume runs after
        // onStart and sets fixed landscape again, so that request is the one that stays.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_live_tv_full_player);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Init();

        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.rightMargin = getResources().getDimensionPixelSize(R.dimen._25sdp);
        findViewById(R.id.layout).setLayoutParams(lparams);
    }

    private void Init(){
        loading = (ProgressBar)findViewById(R.id.progressbar);
        seekBar = (SeekBar)findViewById(R.id.exo_progress_seek);
        mPlayerView=(PlayerView) findViewById(R.id.player_view);
        mLoading=(ProgressBar)findViewById(R.id.loading);
        mCastInfoTextView=findViewById(R.id.exo_cast_info_tv);
        MediaRouteButton mediaRouteButton = findViewById(R.id.parent).findViewById(R.id.exo_media_route);
        mediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(this,R.drawable.custom_cast_button));
        CastButtonFactory.setUpMediaRouteButton(activity,mediaRouteButton);
        mExoPlayButton=findViewById(R.id.exoplay);
        mExoPauseButton=findViewById(R.id.exopause);
        mReplayImageButton=findViewById(R.id.exo_replay);
        mExoButtonsFrameLayout=findViewById(R.id.exo_btns_fl);

        mExoVolume=findViewById(R.id.exo_volume);
        // The tag holds the current volume as a Float so setPlayerItem can apply it to a rebuilt
        // manager. It starts at full volume here and setData overwrites it with the manager's
        // value.
        mExoVolume.setTag(1.0f);
        mExoExit=findViewById(R.id.exo_exit);

        mExoBack = findViewById(R.id.exo_back);

        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The timer is stopped first so its ticks do not move the thumb while the user
                // drags it.
                stopTrickplayTimer();
                playerManager.pause();
            }

            @SuppressLint("UnsafeOptInUsageError")
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


                long pos = seekBar.getProgress();
                // This translates the progress to how much to seek
                pos = playerManager.currentPlayer.getDuration() * pos / 100;
                playerManager.seekTo(pos);
                restartTrickplayTimer();
            }
        });


    }

    /**
     * Toggles the progressbar view, which is a separate view from the mLoading spinner used by the
     * buffering callbacks.
     */
    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    private void initPlayerManager() {
        if(playerManager==null){
            playerManager=new EpgPlayerManager(activity,this,mPlayerView,mCastContext);

        }

    }

    private void pausePlayerManager() {
        if(playerManager!=null)

            playerManager.pause();

    }


    private void releasePlayerManager() {
        if(playerManager!=null)

            playerManager.release();

        // Cleared even when it was already null, so onResume always sees null after a release and
        // builds a fresh manager.
        playerManager=null;
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Runs only when no manager exists, which is on the first resume and on each return after
        // onPause.
        if(playerManager==null){
            initPlayerManager();
            if (PLAYBACK_URL.trim().length()==0) {
                setData();
            } else {
                setPlayerItem();
            }
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        hideToolbarStatus();
    }

    /**
     * Runs once per manager, on the first resume. It loads the intent's media and position,
     * chooses which controls to show from isHideController (hidden when the extra is missing), and
     * attaches every click listener.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private void setData() {
        PLAYBACK_URL = getIntent().getStringExtra("PLAYBACK_URL");
        pausePosition = getIntent().getLongExtra("POSITION", 0);
        // Must be set before the final check at the end of this method, which replays the paused
        // state by clicking the pause button.
        playerState = getIntent().getBooleanExtra("isPause", false) ? "paused" : "";
        playerManager.setMediaItem(MediaItem.fromUri(PLAYBACK_URL));
        playerManager.prepare();
        playerManager.seekTo(pausePosition);

        findViewById(R.id.exo_shrink).setVisibility(View.VISIBLE);
        if (getIntent().getBooleanExtra("isHideController", true)) {
            mExoPlayButton.setVisibility(View.GONE);
            mExoExit.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.GONE);
            mExoVolume.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            mExoBack.setVisibility(View.GONE);
            findViewById(R.id.exo_progress).setVisibility(View.GONE);
            findViewById(R.id.txtTrailer).setVisibility(View.GONE);

        } else {
            mExoBack.setVisibility(View.GONE);
            mExoPlayButton.setVisibility(View.VISIBLE);
            mExoExit.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.VISIBLE);
            mExoVolume.setVisibility(View.GONE);
            seekBar.setVisibility(View.VISIBLE);

            mPlayerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                @Override
                public void onVisibilityChange(int visibility) {
                    ((View) findViewById(R.id.parent).findViewById(R.id.exo_media_route).getParent()).setVisibility(visibility);
                    findViewById(R.id.exo_shrink).setVisibility(visibility);
                }
            });
            findViewById(R.id.txtTrailer).setVisibility(View.GONE);
            updatePlayButton();
            restartTrickplayTimer();
        }

        findViewById(R.id.exo_shrink).setVisibility(View.VISIBLE);
        findViewById(R.id.exofullscreen).setVisibility(View.GONE);

        findViewById(R.id.exo_shrink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBack();
            }
        });

        mExoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExoPlayButton.setVisibility(View.GONE);
                mExoPauseButton.setVisibility(View.VISIBLE);
               // Resumes through the underlying player rather than a manager method and also sets
               // the manager's static isPlaying flag.
               playerManager.currentPlayer.setPlayWhenReady(true);
                restartTrickplayTimer();
                EpgPlayerManager.isPlaying=true;
                playerState = "";
            }
        });
        mExoPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExoPauseButton.setVisibility(View.GONE);
                mExoPlayButton.setVisibility(View.VISIBLE);
                stopTrickplayTimer();
                pausePlayerManager();
                playerState = "paused";
            }
        });
        mReplayImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReplayImageButton.setVisibility(View.GONE);
                mExoButtonsFrameLayout.setVisibility(View.VISIBLE);
                seekBar.setProgress(0);
                playerManager.restart();
            }
        });

        float vol=playerManager.getVolume();
        mExoVolume.setTag(vol);
        // A stored volume of exactly 0 shows the muted icon; any other value shows the volume-on
        // icon.
        mExoVolume.setImageResource(vol == 0 ? R.drawable.ic_action_volume_off : R.drawable.ic_action_volume_on);
        mExoVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float volume = playerManager.getVolume();
                // Subtracting from 1 and taking the absolute value swaps between the two levels:
                // 1.0 gives 0, and 0 gives 1.0. The icon is chosen from the old value, so going
                // from 0 shows volume on.
                playerManager.setVolume(Math.abs(volume - 1f));
                view.setTag(Math.abs(volume - 1f));
                mExoVolume.setImageResource(volume == 0 ? R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_off);
            }
        });

        mExoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });


        mExoExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // Clicking the button, instead of only pausing, also swaps the buttons, stops the timer
        // and keeps playerState at "paused".
        if (playerState.equals("paused"))
            mExoPauseButton.performClick();
    }
    /**
     * Restores a manager rebuilt after onPause. It uses the stored URL, volume tag and position,
     * and pauses again if playerState says the user had paused.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private void setPlayerItem() {


        playerManager.setMediaItem(MediaItem.fromUri(PLAYBACK_URL));

        Float volume = (Float) mExoVolume.getTag();
        playerManager.setVolume(volume);
        if (playerState.equals("")) {
            playerManager.prepare();
            playerManager.seekTo(pausePosition);
            restartTrickplayTimer();
        } else {
            playerManager.prepare();
            playerManager.seekTo(pausePosition);
            playerManager.pause();
            restartTrickplayTimer();
        }

    }

    /**
     * The old timer is cancelled first so that only one ticks at a time. Nothing is scheduled
     * while MyApplication.trickplayDisabled is set, and the first tick comes 100 ms after
     * scheduling and then every 1000 ms.
     */
    private void restartTrickplayTimer() {
       if(!MyApplication.trickplayDisabled) {
           stopTrickplayTimer();
           mSeekbarTimer = new Timer();
           mSeekbarTimer.scheduleAtFixedRate(new UpdateSeekbarTask(), 100, 1000);
       }
    }
    /**
     * Runs on the Timer's background thread and does its work only inside the posted runnable, on
     * the main thread.
     */
    public class UpdateSeekbarTask extends TimerTask {
        private UpdateSeekbarTask() {}

        public void run() {
            mHandler.post(new Runnable() {
                public void run() {
                    if (playerManager != null) {
                        // The timer cancels itself while the app is reported as in the background
                        // or once the manager is gone, and it is not rescheduled until something
                        // calls restartTrickplayTimer.
                        if (MyApplication.appState.equals("Background")) {
                            stopTrickplayTimer();
                        }  else {
                            // Converts the position to a 0 to 100 percentage of the duration;
                            // 150000 ms of 600000 ms gives 25.
                            int p = (int) (playerManager.getPosition() * 100 / playerManager.currentPlayer.getDuration());
                            seekBar.setProgress(p);
                        }
                    } else {
                        stopTrickplayTimer();
                    }
                }
            });
        }
    }


    private void stopTrickplayTimer() {
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            mSeekbarTimer = null;
        }
    }


    @Override
    public void onQueuePositionChanged(int previousIndex, int newIndex) {

    }



    public void onUnsupportedTrack(int trackType) {

    }

    /**
     * Shared by the back key and the shrink, back and exit buttons. It returns POSITION and
     * isPause under the same keys setData reads, so the caller can pass them straight into the
     * next launch.
     */
    @SuppressLint({"UnsafeOptInUsageError", "SourceLockedOrientationActivity"})
    public void onBack() {
        stopTrickplayTimer();
        long progress = playerManager.getPosition();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("POSITION", progress);
       returnIntent.putExtra("isPause", playerState.equals("paused") ? true : false);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling never runs and the result is
        // always set before finishing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            onBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position is read before the manager is released, because onResume rebuilds the
        // manager and seeks to this saved value.
        pausePosition = playerManager.getPosition();
        stopTrickplayTimer();
        releasePlayerManager();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopTrickplayTimer();
        releasePlayerManager();
        System.gc();
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            mSeekbarTimer = null;
        }
    }
    /**
     * Called from onStart so the immersive fullscreen flags are applied again each time the
     * activity becomes visible.
     */
    public void hideToolbarStatus() {
        View decorView = getWindow().getDecorView();
        // Hide the status bar in sticky immersive mode with a stable layout.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(uiOptions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    @Override
    public void onRemoteConnection() {
        // The device name is shown only while the inherited cast session exists and reports that
        // it is connected.
        if (mCastSession != null && mCastSession.isConnected()) {
            mCastInfoTextView.setText(
                    String.format(Locale.ENGLISH, "Casting to %s", mCastSession.getCastDevice().getFriendlyName())
            );
            mCastInfoTextView.setVisibility(View.VISIBLE);


        }
    }

    @Override
    public void onRemoteDisconnection() {
            mCastInfoTextView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayerBuffering() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStart() {
        mLoading.setVisibility(View.INVISIBLE);
        mReplayImageButton.setVisibility(View.GONE);
        mExoButtonsFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerChanging() {
        stopTrickplayTimer();
    }

    @Override
    public void onPlayerChanged() {
        restartTrickplayTimer();

    }

    @Override
    public void onPlayerStop() {
        stopVideo();
    }

    private void stopVideo() {
        stopTrickplayTimer();

        mLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * In every branch the pause button is shown and the play button hidden, whether or not a cast
     * session is connected.
     */
    @SuppressLint("UnsafeOptInUsageError")
    private void updatePlayButton() {
        if (mCastSession != null && mCastSession.isConnected()) {
            if (autoPlay) {
                mExoPlayButton.setVisibility(View.GONE);
                mExoPauseButton.setVisibility(View.VISIBLE);
            } else {
                mExoPlayButton.setVisibility(View.GONE);
                mExoPauseButton.setVisibility(View.VISIBLE);
            }

        } else {
            mExoPlayButton.setVisibility(View.GONE);
            mExoPauseButton.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's own status_bar_height dimension by name, and returns 0 when that
        // resource is not found.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }



}
