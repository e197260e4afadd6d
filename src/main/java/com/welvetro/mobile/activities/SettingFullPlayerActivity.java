/*
 * Plays an HLS stream full screen from the URL in the PLAYBACK_URL intent extra and returns
 * RESULT_OK when closed. onCreate inflates the layout, keeps the screen on, looks up the loader
 * and player view and hides the system bars. Player setup is left to onResume, which calls setData
 * to read the URL, set up the overlay controls, route the back and shrink buttons and system back
 * to onBack, and then build the player through initializePlayer. The isPause flag gates
 * initializePlayer and is set by onPause and onDestroy. A player listener shows or hides the
 * loader from the playback state and closes the screen on a playback error.
 */
package com.welvetro.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.common.Metadata;
import androidx.activity.OnBackPressedCallback;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.MediaItem;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.VideoSize;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.activity.OnBackPressedDispatcher;

public class SettingFullPlayerActivity extends MasterActivity {
    /**
     * Null until initializePlayer builds it, which is why onPause and onResume check it and
     * onDestroy wraps release in a try/catch.
     */
    private ExoPlayer mPlayer;
    private PlayerView mPlayerView;
    /**
     * Set to this in onCreate and used as the window owner and as the Toast context in
     * onPlayerError.
     */
    private MasterActivity activity;
    /**
     * Replaced with a new selector on every initializePlayer call.
     */
    private DefaultTrackSelector mTrackSelector;
    /**
     * Holds the empty string until setData reads the extra; getStringExtra gives null when the
     * extra is absent.
     */
    private String PLAYBACK_URL = "";
    private Loader loading;
    /**
     * Once true, initializePlayer returns at once; nothing in this class sets it back to false.
     */
    private boolean isPause = false;

    private void Init() {
        loading = findViewById(R.id.loading);
        mPlayerView = findViewById(R.id.player_view);
    }

    /**
     * Builds an HLS source only, so the URL must point at an HLS playlist. The HTTP factory adds
     * the user agent from MasterActivity, and DefaultDataSource wraps it so that file, asset and
     * content URIs can be read too. Subtitles are parsed during extraction, so text cues arrive
     * with the media segments.
     */
    private MediaSource createMediaSource(String playback_url) {
        DefaultHttpDataSource.Factory userAgentFactory = new DefaultHttpDataSource.Factory();
        userAgentFactory.setUserAgent(MasterActivity.getUserAgent());
        DefaultDataSource.Factory mediaDataSourceFactory = new DefaultDataSource.Factory(this, userAgentFactory);


        HlsMediaSource.Factory factory = new HlsMediaSource.Factory(mediaDataSourceFactory);
        factory.experimentalParseSubtitlesDuringExtraction(true);
        MediaSource videoSource = factory.createMediaSource(MediaItem.fromUri(playback_url));

        return videoSource;
    }

    private void setData() {
        Intent intent = getIntent();
        // Runs on every resume, so the URL is read again each time before the player is built.
        PLAYBACK_URL = intent.getStringExtra("PLAYBACK_URL");

        findViewById(R.id.exoShrink).setVisibility(View.VISIBLE);
        findViewById(R.id.exoplay).setVisibility(View.GONE);
        findViewById(R.id.exo_exit).setVisibility(View.GONE);
        findViewById(R.id.exopause).setVisibility(View.GONE);
        findViewById(R.id.exo_volume).setVisibility(View.GONE);
        findViewById(R.id.exo_progress_seek).setVisibility(View.GONE);
        findViewById(R.id.exo_back).setVisibility(View.VISIBLE);
        // The back button, the shrink button and system back all close the screen the same way,
        // through onBack.
        findViewById(R.id.exo_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        findViewById(R.id.exo_progress).setVisibility(View.GONE);
        findViewById(R.id.txtTrailer).setVisibility(View.GONE);
        findViewById(R.id.exoShrink).setVisibility(View.VISIBLE);
        findViewById(R.id.exofullscreen).setVisibility(View.GONE);

        findViewById(R.id.exoShrink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });

        // Built only after PLAYBACK_URL is read above, because initializePlayer passes it straight
        // to createMediaSource.
        initializePlayer();

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Passing true enables the callback at once, so it replaces the default back behaviour for
        // as long as it stays registered.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        };

        onBackPressedDispatcher.addCallback(callback);
    }

    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. The LAYOUT_
     * flags lay the content out as if the bars were already gone, so it does not shift when they
     * appear. The window flags add FULLSCREEN and let the window extend past the screen's limits.
     */
    public void hideToolbarStatus() {
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(uiOptions);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Builds a fresh player on each call. It uses a track selector forced to the lowest bitrate
     * with renderer 2 explicitly left enabled, the default renderers, and a default media source
     * factory. That factory only serves MediaItems, so it is not used for the HLS source set
     * below.
     */
    public void initializePlayer() {
        if (isPause) {
            return;
        }

        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);

        mTrackSelector = new DefaultTrackSelector(this);

        DefaultTrackSelector.Parameters.Builder parametersBuilder = new DefaultTrackSelector.Parameters.Builder();
        parametersBuilder.setRendererDisabled(2, false);
        // The selector then picks the smallest variant of each adaptive group instead of adapting
        // to measured bandwidth.
        parametersBuilder.setForceLowestBitrate(true);

        mTrackSelector.setParameters(parametersBuilder.build());

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getApplicationContext());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, renderersFactory);
        builder.setMediaSourceFactory(mediaSourceFactory);
        builder.setTrackSelector(mTrackSelector);

        mPlayer = builder.build();

        mPlayerView.setPlayer(mPlayer);
        MediaSource mediaSource = createMediaSource(PLAYBACK_URL);
        ExoPlayer player = mPlayer;
        List list = Collections.singletonList(mediaSource);
        // With resetPosition true the single source starts from its default position. prepare then
        // begins loading, and play with playWhenReady true starts playback as soon as enough is
        // buffered.
        player.setMediaSources(list, true);
        player.prepare();
        mPlayer.setPlayWhenReady(true);
        mPlayer.play();
        // Most callbacks here are empty; only onPlayerError and onPlayerStateChanged act on
        // events.
        mPlayer.addListener(new Player.Listener() {

            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            @Deprecated
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {

            }

            @Override
            public void onRenderedFirstFrame() {

            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
            }

            @Override
            public void onVolumeChanged(float volume) {
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {

            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

            }

            @Override
            @Deprecated
            public void onPositionDiscontinuity(int reason) {
            }


            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(Tracks trackGroups) {

            }

            // The stack trace is turned into a string, the loader is hidden, the error code is
            // shown and the screen closes through onBack.
            @Override
            public void onPlayerError(PlaybackException error) {
                StringWriter errors = new StringWriter();
                error.printStackTrace(new PrintWriter(errors));
                errors.toString();
                loading.setVisibility(View.INVISIBLE);
                // The error code name, not the message, is shown; activity is set in onCreate,
                // long before any player exists.
                Toast.makeText(activity, error.getErrorCodeName(), Toast.LENGTH_SHORT).show();
                onBack();
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {

            }

            // Buffering and ended show the loader, ready hides it, and idle leaves it unchanged,
            // so the loader stays visible after the stream ends.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                if (playbackState == ExoPlayer.STATE_BUFFERING) {
                    loading.setVisibility(View.VISIBLE);
                } else if (playbackState == ExoPlayer.STATE_READY) {
                    loading.setVisibility(View.INVISIBLE);
                } else if (playbackState == ExoPlayer.STATE_ENDED) {
                    loading.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onCues(CueGroup cues) {

            }

            @Override
            @Deprecated
            public void onCues(List cues) {

            }

            @Override
            public void onEvents(Player player, Player.Events events) {
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem,
                                              int reason) {
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands availableCommands) {

            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

            }

            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

            }

            public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

            }

            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

            }

            public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {

            }

            @Override
            public void onMetadata(Metadata metadata) {

            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

            }

            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

            }

            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_live_tv_full_player);

        // Cleared again in onDestroy, so the screen stays on only while this activity exists.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Init needs the layout set just above, or findViewById returns null for the loader and
        // the player view.
        Init();

        hideToolbarStatus();
    }

    /**
     * Hands an empty intent back with RESULT_OK and finishes; the buttons, the back callback and
     * onPlayerError all end here.
     */
    public void onBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before release so that a later initializePlayer call does nothing. Release sits in a
        // try/catch because mPlayer is still null if onResume never ran.
        isPause = true;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            mPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses but keeps the player, so onResume can continue it with play.
        isPause = true;
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setData runs before play, so the overlay and back handling are set up, and a player is
        // built whenever isPause is still false.
        setData();
        if (mPlayer != null) {
            mPlayer.play();
        }
    }
}
