/*
 * Plays one EPG channel full-screen on a media3 ExoPlayer, or on a CastPlayer while a cast session
 * is available, and draws an on-screen controller with programme title, time slot, wall clock and
 * a progress bar. onCreate builds the channel playlist and the views, and the first onResume calls
 * play() through configureData. play() recreates the static player, loads the stream and calls
 * updateMetaData(), which binds every controller button and looks up the current programme on a
 * background thread. Rewind buttons add to rewindTime and request a catch-up stream that many
 * seconds behind live; rewindTime plus pauseTime shifts the shown position, the progress bar and
 * the programme end used by the ten-second EPG check. Main-thread Handlers drive the clock, a
 * one-second progress ticker, controller auto-hide and a delayed last-watched update, and a
 * broadcast receiver replays the channel when refreshed channel data changes it.
 */
package com.welvetro.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.hls.HlsMediaSource;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;
import androidx.mediarouter.app.MediaRouteButton;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.epg.ChannelEvent;
import com.welvetro.mobile.model.epg.PlaylistChannel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleFullscreen;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.player.ToggleButtonBase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AlertDialog;
import androidx.media3.cast.CastPlayer;
import androidx.media3.cast.SessionAvailabilityListener;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.util.DebugTextViewHelper;
import androidx.media3.exoplayer.util.EventLogger;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.gson.Gson;
import com.welvetro.mobile.comman.OneShotClickListener;
import unnamed.AppDataManager;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import com.welvetro.mobile.adapter.ChannelAdapter;
import unnamed.ChannelMaster;
import unnamed.ConfigModel;
import unnamed.CrashReporter;
import unnamed.DispatchRunnable;
import unnamed.EpgFragment;
import unnamed.EpgPlayerManager;
import unnamed.HttpClients;
import unnamed.ImageLoader;
import unnamed.ImageLoaderConfig;
import unnamed.OverlayRunnable;
import unnamed.PinDialog;
import unnamed.PinListener;
import unnamed.PlayerErrorCallback;
import unnamed.PlayerErrorHandler;
import unnamed.PlayerScreenState;
import unnamed.ProgramEvent;
import unnamed.Runner;
import unnamed.SwipeDetector;
import unnamed.StreamData;
import unnamed.SwipeDirection;
import unnamed.TooltipHolder;
import unnamed.TrackSelectionDialog;

/**
 * Acts as the SessionAvailabilityListener of castPlayer (wired in onCreate), so cast sessions
 * starting or ending swap the active player, and as the PlayerErrorCallback handed to the
 * PlayerErrorHandler built in onCreate.
 */
public class PlayerActivity extends MasterActivity implements SessionAvailabilityListener, PlayerErrorCallback {

    /**
     * Holds at most the one pending auto-hide of the controller: setControllerVisibility clears it
     * before posting, so each button press restarts the 10 second timeout instead of stacking
     * timers.
     */
    private final Handler mControllerHandler = new Handler();
    /**
     * Bound to the main looper and runs mUpdateEPG every 10 seconds from onResume until onPause or
     * onBack clears it.
     */
    private final Handler mEPGHandler = new Handler(Looper.getMainLooper());
    private final RefreshEPGData refreshEPGData = new RefreshEPGData();
    /**
     * Static, so it is shared by every instance of this activity and read directly as
     * PlayerActivity.mPlayer in the CC listener; play() releases it and builds a new one on every
     * channel start.
     */
    static ExoPlayer mPlayer;
    public TextView subTitlesSelected, audioLanguageSelected, videoQualitySelected;
    public TextView mStreamingType;
    public TextView mCastInfoTextView;
    /**
     * Each media item this activity prepares is appended here, and setCurrentPlayer hands the
     * whole list to the newly chosen player when switching between local and cast playback; play()
     * clears it so it only holds the current channel's items.
     */
    private final ArrayList<MediaItem> mediaQueue = new ArrayList<>();
    /**
     * Step sizes in milliseconds: 30,000 for the 30 second buttons, 30,000 × 10 = 300,000 for five
     * minutes, and 30,000 × 120 = 3,600,000 for one hour; checkRewindMaxLimit allows four hours,
     * 14,400,000 ms, of total rewind.
     */
    private final int _30_SEC = 30000;
    private final int _5_Min = _30_SEC * 10;
    private final int REWIND_1_HOURS = _30_SEC * 120;
    /**
     * Drives mUpdateClockTask, the once-a-second wall clock refresh.
     */
    private final Handler mHandler = new Handler();
    /**
     * Debounces updateChannelsFromMediaData: each play() cancels the pending post and reposts it
     * LAST_WATCH_CHANNEL_DELAY later, so fast channel flipping records only the channel that stays
     * on screen.
     */
    private final Handler mLastWatchChannelHandler = new Handler();
    TextView exo_duration;
    private TextView exo_position, exo_current_time;
    TextView exo_title, exo_number, exo_description, exo_timeslot;
    private ToggleButtonBase mExoPlay, mExoPause;
    private ToggleButtonBase mExoBackword30Sec, mExoBackward5Min, mExoForward30Sec, mExoBackward1Hr;
    private ToggleButtonBase mExoLive, mExoCC, mExoCCStyle, mExoLock;
    private ToggleButtonBase mExoInformation;
    ToggleButtonBase mExoSettings;
    /**
     * Carries the single one-second ticker started by startTimer; startTimer clears it first so
     * only one ticker chain runs.
     */
    Handler mHandlerTimer = new Handler();
    /**
     * Milliseconds behind live selected with the rewind buttons; the forward button lowers it by
     * 30,000, while the Live button and channel swipes reset it to 0.
     */
    long rewindTime;
    /**
     * Milliseconds added by the ticker while the user has paused playback; it is summed with
     * rewindTime when a catch-up offset, the shown position or the shifted programme end is
     * computed.
     */
    private long pauseTime;
    /**
     * Button that showController focuses again after its 100 ms delay; each controller click
     * stores itself here.
     */
    View mSelectedToggleButton;
    ChannelMaster mChannelDataModel;
    public PlaylistChannel mPlaylistChannel;
    /**
     * Playlist index of the starting channel as resolved in onCreate, 0 when the channel is not in
     * the playlist.
     */
    int currentTrackIndex;
    boolean isShowingTrackSelectionDialog = false;
    private Loader loading;
    private TextView mDebugTextView;
    private PlayerView mPlayerView;
    private CastPlayer castPlayer;
    private LinearLayout mControllerView;
    private ImageView exo_poster;
    private TextView event_subscribed;
    private SeekBar mSeekbar;
    private Player currentPlayer;
    private DefaultTrackSelector mTrackSelector;
    private DebugTextViewHelper debugViewHelper;
    private SubtitleView subtitleView;
    private Runner closedCaptionStyleHelper;
    private TooltipHolder overlayAnimation;
    private final int LAST_WATCH_CHANNEL_DELAY = 5000;
    /**
     * Refreshes the clock text each second; onResume starts it and onPause removes it, so it never
     * runs while the activity is paused.
     */
    private final Runnable mUpdateClockTask = new Runnable() {
        public void run() {
            getCurrentDateTime();
            mHandler.postDelayed(this, 1000);
        }
    };
    private PlayerErrorHandler playerErrorHandler;
    /**
     * Either "" or "paused": onPause sets "paused", and while it holds setPlayPause and the ticker
     * keep the player paused instead of resuming it.
     */
    private String playerState = "";
    /**
     * Set by the pause button and cleared by play; while true the ticker counts paused seconds
     * into pauseTime and the state listener does not auto-resume.
     */
    private boolean isPauseManually = false;
    private boolean isLoadFromError = false;
    /**
     * Window of the programme now shown; updateMetaDataFormatTask formats these fields, so callers
     * must assign them before posting it.
     */
    private Date startDate, endDate;
    /**
     * totalDelay is the number of milliseconds the ticker keeps running, set by setProgress and
     * lowered 1000 per tick; bufferingTime counts 1000 per tick while the loader is visible.
     */
    private long totalDelay = 0, bufferingTime = 0;
    /**
     * Programme start and end in epoch milliseconds, set only by setProgress; null until the first
     * programme or placeholder has been applied.
     */
    private long[] timings;
    private boolean mControllerLocked = false;
    /**
     * True while captions are switched on; seeded from the "CC_ENABLED" preference in onCreate and
     * written back whenever the CC or caption-style buttons change it.
     */
    private boolean ccClick = false;
    private boolean debugClick = false;
    /**
     * Every 10 seconds checks whether now still falls inside the current programme, with its end
     * pushed later by the time the viewer is behind live; once it does not, updateMetaData reloads
     * the programme data and rebinds the buttons.
     */
    private final Runnable mUpdateEPG = new Runnable() {
        public void run() {
            // Before setProgress has run there is no window to test, so the check just reschedules
            // itself.
            if (timings == null || timings.length <= 0) {
                mEPGHandler.postDelayed(this, 10000);
            } else {
                try {
                    Date start = new Date(timings[0]);
                    Date end = new Date(timings[1]);
                    // Example: an 11:00 end with rewindTime 600,000 and pauseTime 0 becomes 11:10,
                    // because the viewer sees the programme ten minutes late.
                    Date newEndDate = updateEndTime(end);

                    if (!isNowBetweenDateTime(start, newEndDate)) {
                        updateMetaData();
                    }
                } catch (Exception e) {
                    // A parse or date failure only logs; the reschedule below still runs, so the
                    // periodic check keeps going.
                    e.printStackTrace();
                }

                mEPGHandler.postDelayed(this, 10000);
            }
        }
    };
    /**
     * Single listener attached to the local ExoPlayer and to castPlayer, so caption, buffering and
     * error handling follow whichever player is current.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        // Time the player last entered buffering, set in onPlayerStateChanged.
        long startTime = 0;

        @Override
        public void onEvents(@NonNull Player player, @NonNull Player.Events states) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

        }

        @Override
        public void onTracksChanged(@NonNull Tracks tracks) {

            // Becomes true when any track in a text group is selected; the CC icon below reflects
            // that rather than the ccClick flag.
            boolean textSelected = false;

            for (Tracks.Group group : tracks.getGroups()) {
                // Check for audio channel count
                for (int i = 0; i < group.length; i++) {
                    // Only logs the channel count of selected tracks; six or more channels are
                    // logged as surround, anything else as stereo or mono.
                    if (group.isTrackSelected(i)) {
                        Format format = group.getTrackFormat(i);
                        if (format.channelCount >= 6) {
                            // 5.1 or higher
                            AppLog.debug("Surround sound detected: " + format.channelCount + " channels");
                        } else {
                            AppLog.debug("Stereo or mono audio detected");
                        }
                    }
                }

                // 3 is the text track type
                if (group.getMediaTrackGroup().type == 3) {
                    for (int i = 0; i < group.length; i++) {
                        if (group.isTrackSelected(i)) {
                            textSelected = true;
                            break;
                        }
                    }
                }
            }

            // Keeps the CC icon in step with the actual selection, for example after the track
            // dialog or showDefaultSubtitle changed it.
            if (textSelected) {
                mExoCC.iconView.setImageResource(R.drawable.ic_action_cc_on);
            } else {
                mExoCC.iconView.setImageResource(R.drawable.ic_action_cc_off);
            }
        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }

        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        @Override
        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onAudioAttributesChanged(@NonNull AudioAttributes audioAttributes) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onCues(@NonNull List<Cue> cues) {

        }

        @Override
        public void onCues(@NonNull CueGroup cueGroup) {
            // Cues are routed to the Runner's own subtitle view rather than the PlayerView's,
            // which play() hides; an empty group clears what is on screen.
            if (closedCaptionStyleHelper != null && closedCaptionStyleHelper.subtitleView != null) {
                if (cueGroup.cues.isEmpty()) {
                    closedCaptionStyleHelper.subtitleView.setCues(Collections.emptyList());
                } else {
                    // Preference "KEY_CC_SIZE" defaults to "Small"; only "large" (any case)
                    // triggers the relayout below, every other size passes the cues through
                    // unchanged.
                    String subTitleSize = MasterActivity.checkStringIsNull(AppPreferences.getString2("KEY_CC_SIZE"), "Small");
                    if (subTitleSize.equalsIgnoreCase("large")) {
                        // convert all cue to large font

                        ArrayList<Cue> cues = new ArrayList<>();
                        // Working on a reversed copy places the last cue lowest on screen and
                        // earlier cues above it, without touching the player's list.
                        List<Cue> reversedCues = new ArrayList<>(cueGroup.cues);
                        Collections.reverse(reversedCues);

                        // Anchor line for the bottom cue as a fraction of the view height: 0.95
                        // normally, 0.60 while the full-screen EPG controller is showing so
                        // captions stay above it.
                        float lineHeight = closedCaptionStyleHelper.epgControllerView.isShown() ? 0.60f : 0.95f;

                        int line = 0;
                        for (Cue cue : reversedCues) {
                            // Cues without text, such as bitmap cues, are kept as they are and do
                            // not advance the line counter.
                            if (cue.text == null) {
                                cues.add(cue);
                                continue;
                            }

                            // Two non-breaking spaces on each side widen the caption background
                            // without being trimmed.
                            String padding = "\u00A0\u00A0";
                            String updatedCueText = padding + cue.text + padding;

                            Cue.Builder cueBuilder = cue.buildUpon();
                            cueBuilder.setText(updatedCueText);
                            cueBuilder.setBitmap(null);
                            // Each text cue sits 0.08 higher than the one before: with the
                            // controller hidden the lines land at 0.95, 0.87, 0.79; with it shown
                            // at 0.60, 0.52, 0.44.
                            cueBuilder.setLine(lineHeight - (line * 0.08f), 0);
                            cueBuilder.setLineAnchor(2);
                            cueBuilder.setPosition(0.5f);
                            cueBuilder.setPositionAnchor(1);
                            cueBuilder.setTextAlignment(Layout.Alignment.ALIGN_CENTER);

                            cues.add(cueBuilder.build());

                            line++;
                        }
                        closedCaptionStyleHelper.subtitleView.setCues(cues);
                    } else {
                        closedCaptionStyleHelper.subtitleView.setCues(cueGroup.cues);
                    }
                }
            }
        }

        @Override
        public void onMetadata(@NonNull Metadata metadata) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onMediaMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }

        @Override
        public void onPlaylistMetadataChanged(@NonNull MediaMetadata mediaMetadata) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {

        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // All playback errors go to PlayerErrorHandler, which decides between retrying,
            // reloading or giving up.
            playerErrorHandler.handleError(error);
        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onPositionDiscontinuity(@NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason) {

        }

        @Override
        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        @Override
        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }


        @Override
        public void onPlaybackStateChanged(int state) {
            // Reaching the ready state counts as recovery, so the handler's retry and reload
            // counters start from zero for the next failure.
            PlayerErrorHandler playbackErrorHandler = playerErrorHandler;
            // 3 is the ready state
            if (state == 3) {
                playbackErrorHandler.retryCount = 0;
                playbackErrorHandler.reloadCount = 0;
            }
        }

        @Override
        public void onPlaybackParametersChanged(@NonNull PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onDeviceInfoChanged(@NonNull DeviceInfo deviceInfo) {

        }

        @Override
        public void onTrackSelectionParametersChanged(@NonNull TrackSelectionParameters parameters) {

        }

        @Override
        public void onRenderedFirstFrame() {
            // Caption controls are hidden first and shown again only when the current tracks
            // contain a text group.
            mExoCC.setVisibility(View.GONE);
            mExoCCStyle.setVisibility(View.GONE);
            int count = getTrackCountSubtitle();
            if (count > 0) {
                mExoCC.setVisibility(View.VISIBLE);
                mExoCCStyle.setVisibility(View.VISIBLE);
            } else {
                mExoCC.setVisibility(View.GONE);
                mExoCCStyle.setVisibility(View.GONE);
            }
            // When captions were left on, the text track is selected again for the new stream,
            // since play() builds a fresh player with default selections.
            if (ccClick) {
                showDefaultSubtitle();
            }
            // Audio track choice needs the ExoPlayer and its DefaultTrackSelector, so a CastPlayer
            // only logs a warning.
            if (currentPlayer instanceof ExoPlayer) {
                activity.setAudioTrack(mTrackSelector, (ExoPlayer) currentPlayer);
            } else {
                AppLog.warn("Player is not supported for audio track selection.");
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onTimelineChanged(@NonNull Timeline timeline, int reason) {

        }

        @Override
        public void onAvailableCommandsChanged(@NonNull Player.Commands availableCommands) {

        }

        @Override
        public void onPlayerStateChanged(boolean isPlaying, int playbackState) {
            // 2 = buffering, 3 = ready, 4 = ended
            if (playbackState == 2) {
                // Buffering shows the loader; the ticker treats a visible loader as buffering time
                // and skips the position update.
                loading.setVisibility(View.VISIBLE);
                startTime = Calendar.getInstance().getTimeInMillis();
            } else if (playbackState == 3) {
                // Once ready, playback resumes unless the user paused it, so a stream that became
                // ready while stalled starts playing.
                if (!isPauseManually && !isPlaying) {
                    setPlayPause(true);
                }
                loading.setVisibility(View.INVISIBLE);
                if (mHandlerTimer == null) {
                    startTimer();
                }
            } else if (playbackState == 4) {
                loading.setVisibility(View.VISIBLE);
            } else {
                // Any other state (neither buffering, ready nor ended) asks for play again through
                // setPlayPause, which still respects the "paused" playerState.
                if (currentPlayer != null) {
                    setPlayPause(true);
                }
            }
        }
    };

    public PlayerActivity() {
    }

    /**
     * These static helpers only forward to the private methods, giving lambdas, threads and the
     * receiver a single entry point into the activity.
     */
    public static void invokeUpdateMetaDataTask(PlayerActivity activity) {
        activity.updateMetaDataTask();
    }

    public static void invokePostCatchUpTask(PlayerActivity activity, Integer location_id, long time, Handler handler) {
        activity.postCatchUpTask(location_id, time, handler);
    }

    public static void invokePostCatchUpDataTask(PlayerActivity activity, Integer location_id, long time, Handler handler) {
        activity.postCatchUpDataTask(location_id, time, handler);
    }

    public static void invokeUpdateMetaDataFormatTask(PlayerActivity activity, ProgramEvent eventMaster, SimpleDateFormat display) {
        activity.updateMetaDataFormatTask(eventMaster, display);
    }

    /**
     * Binds the views once per onCreate; every other method assumes these fields are set, so it
     * must run before setData, showController or any play().
     */
    private void Init() {
        mPlayerView = findViewById(R.id.player_view);
        mControllerView = findViewById(R.id.controllerView);
        loading = findViewById(R.id.loading);
        mSeekbar = findViewById(R.id.seekbar);

        mDebugTextView = findViewById(R.id.debugTextView);

        exo_current_time = findViewById(R.id.current_time);

        exo_title = findViewById(R.id.player_title);
        exo_number = findViewById(R.id.player_number);
        exo_timeslot = findViewById(R.id.player_timeslot);
        exo_description = findViewById(R.id.player_description);
        exo_poster = findViewById(R.id.player_logo);

        exo_position = findViewById(R.id.start);
        exo_duration = findViewById(R.id.end);
        event_subscribed = findViewById(R.id.event_subscribed);
        mExoPlay = findViewById(R.id.play);
        mExoPause = findViewById(R.id.pause);
        mExoBackword30Sec = findViewById(R.id.rewind);
        mExoBackward5Min = findViewById(R.id.exo_rewind5M);
        mExoForward30Sec = findViewById(R.id.fforward);
        mExoBackward1Hr = findViewById(R.id.previous);
        mExoLive = findViewById(R.id.live);
        mExoCC = findViewById(R.id.caption);
        mExoCCStyle = findViewById(R.id.exo_captionStyle);
        mExoLock = findViewById(R.id.lock);
        mExoSettings = findViewById(R.id.settings);
        mExoInformation = findViewById(R.id.information);
        mStreamingType = findViewById(R.id.player_streaming_type);
        subtitleView = findViewById(R.id.subtitle);
        // Embedded styles and font sizes are ignored so the chosen caption style and the onCues
        // relayout decide the look; the bottom padding keeps captions off the screen edge.
        subtitleView.setApplyEmbeddedStyles(false);
        subtitleView.setApplyEmbeddedFontSizes(false);
        subtitleView.setBottomPaddingFraction(0.08f);
        View exo_back = findViewById(R.id.exo_back);
        exo_back.setOnClickListener(v -> onBackClicked(v));

        findViewById(R.id.linearSubtitle).setVisibility(View.GONE);

        // The callback runs when the Runner closes the caption-style panel: it shows subtitles
        // again, reselects the caption track and brings back the controller.
        closedCaptionStyleHelper = new Runner(mPlayerView, subtitleView, findViewById(R.id.linearSubtitle), findViewById(R.id.controller), findViewById(R.id.fullScreenEPGController), () -> {
            AppLog.debug("hideClosedCaptionStyleController");
            subtitleView.setVisibility(View.VISIBLE);
            showDefaultSubtitle();
            showController();
        });
        // The CC button is the initial focus target for showController.
        mSelectedToggleButton = mExoCC;
        mCastInfoTextView = findViewById(R.id.exo_cast_info_tv);
        MediaRouteButton mediaRouteButton = findViewById(R.id.exo_media_route);
        mediaRouteButton.setRemoteIndicatorDrawable(this.getDrawable(R.drawable.custom_cast_button));
        // Wires the route button to the cast framework with the custom drawable set above.
        CastButtonFactory.setUpMediaRouteButton(activity, mediaRouteButton);
        findViewById(R.id.exoShrink).setOnClickListener(v -> onCloseClicked(v));
        // Channel swipes on the player view go to onSwipeDirection.
        SwipeDetector swipeDetector = new SwipeDetector(mPlayerView);
        try {
            swipeDetector.swipeListener = (view, direction) -> onSwipeDirection(view, direction);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    private void configureData() {
        AppLog.debug("ConfigureData");
        play(mChannelDataModel);
    }

    /**
     * Puts focus where the remote user most likely wants it: the CC button for a live channel,
     * otherwise whichever of play or pause is visible; the one-hour rewind button is made visible
     * first.
     */
    private void defaultFocus(ChannelMaster finalModel) {

        if (!mExoBackward1Hr.isShown()) {
            mExoBackward1Hr.setVisibility(View.VISIBLE);
        }
        try {
            String Streamingtype = finalModel.catchupMode ? "CATCHUP" : "LIVE";
            if (Streamingtype.equalsIgnoreCase("LIVE")) {
                mExoCC.requestFocusFromTouch();
                mExoCC.requestFocus();
            } else {
                if (mExoPlay.isShown()) {
                    mExoPlay.requestFocus();
                    mExoPlay.requestFocusFromTouch();
                } else {
                    mExoPause.requestFocus();
                    mExoPause.requestFocusFromTouch();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The loader is shown only for a subscribed channel, because an unsubscribed one loads no
     * stream; the listener is attached to the newly built mPlayer on every play().
     */
    private void executePlayerListener() {
        if (mChannelDataModel != null) {
            if (mChannelDataModel.subscribed)
                loading.setVisibility(View.VISIBLE);
            else
                loading.setVisibility(View.INVISIBLE);
        } else {
            loading.setVisibility(View.INVISIBLE);
        }
        mPlayerView.setVisibility(View.VISIBLE);
        mPlayer.addListener(playerListener);
    }

    /**
     * Writes the wall clock in a 12-hour "hh:mm a" English format, for example "07:05 PM".
     */
    private void getCurrentDateTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df;
        df = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        String formattedDate = df.format(c.getTime());
        exo_current_time.setText(formattedDate);
    }

    /**
     * Unlike hideControllerView, this also cancels the pending auto-hide and hides the cast route
     * and shrink buttons.
     */
    private void hideController() {
        View controllerView = findViewById(R.id.fullScreenEPGController);
        AppLog.debug("hideController -> " + controllerView.isShown());
        mControllerHandler.removeCallbacksAndMessages(null);
        controllerView.setVisibility(View.GONE);
        findViewById(R.id.layMediaRoute).setVisibility(View.GONE);
        findViewById(R.id.exoShrink).setVisibility(View.GONE);
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so this is also false while
     * the activity's window is not showing it.
     */
    private boolean isControllerVisible() {
        View controllerView = findViewById(R.id.fullScreenEPGController);
        return controllerView.isShown();
    }

    private boolean isNowBetweenDateTime(final Date s, final Date e) {
        Date now = Calendar.getInstance().getTime();
        return isNowInBetween(s, e);
    }

    private void onCloseClicked(View v) {
        onBackPressed();

    }

    private void onBackClicked(View v) {
        onBackPressed();

    }

    /**
     * Top-to-bottom moves to the previous channel and bottom-to-top to the next; both drop any
     * rewind, pause or buffering offset, release the player and start the new channel at live. An
     * empty playlist ignores the swipe.
     */
    private void onSwipeDirection(View v, SwipeDirection direction) {
        if (direction == SwipeDirection.TOP_TO_BOTTOM) {
            if (mPlaylistChannel.size() > 0) {
                mExoLive.setVisibility(View.INVISIBLE);
                rewindTime = 0;
                pauseTime = 0;
                bufferingTime = 0;
                releasePlayer();
                mChannelDataModel = mPlaylistChannel.previous();
                play(mChannelDataModel);

            }
        } else if (direction == SwipeDirection.BOTTOM_TO_TOP) {
            if (mPlaylistChannel.size() > 0) {
                mExoLive.setVisibility(View.INVISIBLE);
                rewindTime = 0;

                pauseTime = 0;
                bufferingTime = 0;
                releasePlayer();
                mChannelDataModel = mPlaylistChannel.next();
                play(mChannelDataModel);

            }
        }
    }

    /**
     * A tap first closes an open caption-style panel; only when that panel is not showing does it
     * bring up the controller.
     */
    private void onPlayerViewClicked(View v) {
        AppLog.debug("PlayerView Clicked==> " + findViewById(R.id.linearSubtitle).isShown());
        if (findViewById(R.id.linearSubtitle).isShown()) {
            closedCaptionStyleHelper.hideStyleController();
        } else
            showController();
    }

    /**
     * Records the channel as last watched using the edge-cache URL of its stream data, sending the
     * channel id, URL, the literal "1", name and number; play() calls it only after the five
     * second debounce.
     */
    private void updateChannelsFromMediaData() {
        StreamData obj = getStreamData(mChannelDataModel.channelId);
        String url = "";
        url = MasterActivity.getEdgeCacheUrl(obj);
        updateChannels(mChannelDataModel.channelId + "", url, "1", mChannelDataModel.channelName, mChannelDataModel.channelNumber + "");
    }

    /**
     * Asks the middleware for the catch-up stream of a location at a time offset; callers pass the
     * channel number as location and the seconds behind live, for example rewindTime 90,000 gives
     * 90.
     */
    private void postCatchUpTask(Integer location_id, long time, Handler handler) {
        HttpClients.enqueueCallback(
                ((ConfigModel) HttpClients.getClient(AppPreferences.getProvisioningModel().getMiddleware()).create()).requestCatchUpStream(AppPreferences.getString2("LOGIN_TOKEN"), String.valueOf(location_id), String.valueOf(time)),
                new Callback<StreamData>() {

                    @Override
                    public void onResponse(Call<StreamData> call, Response<StreamData> response) {
                        AppLog.debug("postCatchUpTask Location_Id=>" + location_id);
                        // An empty body ends the request after logging the HTTP code, leaving the
                        // current stream playing.
                        if (response.body() == null) {
                            AppLog.debug("postCatchUpTask empty response, code=" + response.code());
                            return;
                        }
                        // The new StreamData is stored first because prepareMediaForPlaying reads
                        // the URL back through getStreamData, not from the argument.
                        activity.updateStreamData(location_id, response.body());
                        prepareMediaForPlaying(checkStringIsNull(response.body().getUrl()), mChannelDataModel);
                        // Preparing and starting is posted to the main handler so the player is
                        // driven from the main thread.
                        handler.post(() -> onRetryPrepare());
                    }

                    @Override
                    public void onFailure(Call<StreamData> call, Throwable error) {
                        AppLog.debug("postCatchUpTask Failure->" + error.getMessage());
                    }
                }
        );
    }

    /**
     * Fetches the catch-up programme list for a location and time with the device's timezone
     * offset, stores it as the current channel's guide, then posts a re-prepare to the main
     * thread.
     */
    private void postCatchUpDataTask(Integer location_id, long time, Handler handler) {
        HttpClients.enqueueCallback(
                ((ConfigModel) HttpClients.getClient(AppPreferences.getProvisioningModel().getMiddleware()).create()).requestCatchUpEpg(AppPreferences.getString2("LOGIN_TOKEN"), String.valueOf(location_id), MasterActivity.getCurrentTimezoneOffset(), String.valueOf(time)),
                new Callback<List<ProgramEvent>>() {

                    @Override
                    public void onResponse(Call<List<ProgramEvent>> call, Response<List<ProgramEvent>> response) {
                        AppLog.debug("postCatchUpDataTask sent.");
                        updateProgramGuide(mChannelDataModel.channelId, response.body());
                        handler.post(() -> onRetryPrepare());
                    }

                    @Override
                    public void onFailure(Call<List<ProgramEvent>> call, Throwable error) {
                        AppLog.debug("postCatchUpDataTask Failure->" + error.getMessage());
                    }
                }
        );
    }

    /**
     * Hides only the EPG controller and returns focus to the player view so remote key presses go
     * to the player; used by the 10 second auto-hide.
     */
    private void hideControllerView() {
        View controllerView = findViewById(R.id.fullScreenEPGController);
        AppLog.debug("setControllerVisibility -> " + controllerView.isShown());
        controllerView.setVisibility(View.GONE);
        mPlayerView.requestFocus();
    }

    /**
     * Fallback when no stored event covers now: a placeholder event is built for the start of the
     * current hour and drives the same title, time slot, progress and ticker as a real event.
     */
    private void updateMetaDataTask() {
        try {
            // Truncating to the hour: at 14:37:12.500 curTime becomes 14:00:00.000.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            long curTime = c.getTimeInMillis();
            ProgramEvent placeholder = (ProgramEvent) ChannelAdapter.createDummyEvent(mChannelDataModel, curTime);
            DateFormat endFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
            SimpleDateFormat display = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
            // Placeholder times are parsed as "MM/dd/yyyy HH:mm:ss"; a string in another format
            // ends up in the catch block and leaves the previous labels in place.
            startDate = endFormat.parse(placeholder.programStart);
            endDate = endFormat.parse(placeholder.programEnd);
            setProgress(startDate, endDate);
            exo_title.setText(placeholder.title);
            exo_number.setText(mChannelDataModel.channelName + " - " + mChannelDataModel.channelNumber);
            // Label and colour follow catchupMode: "CATCHUP" with colorCatchUp, otherwise "LIVE"
            // with colorLive.
            String Streamingtype = mChannelDataModel.catchupMode ? "CATCHUP" : "LIVE";
            int color = mChannelDataModel.catchupMode ? getResources().getColor(R.color.colorCatchUp) : getResources().getColor(R.color.colorLive);
            mStreamingType.setText(Streamingtype);
            mStreamingType.setBackgroundColor(color);
            exo_timeslot.setText(display.format(startDate) + " - " + display.format(endDate));
            exo_description.setText(placeholder.description);
            exo_duration.setText(new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH).format(endDate));
            startTimer();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread after updateMetaDataListTask has set startDate and endDate, which the
     * time slot and end label are formatted from.
     */
    private void updateMetaDataFormatTask(ProgramEvent eventMaster, DateFormat display) {
        exo_title.setText(eventMaster.title);
        exo_number.setText(mChannelDataModel.channelName + " - " + mChannelDataModel.channelNumber);
        String Streamingtype = mChannelDataModel.catchupMode ? "CATCHUP" : "LIVE";
        int color = mChannelDataModel.catchupMode ? getResources().getColor(R.color.colorCatchUp) : getResources().getColor(R.color.colorLive);
        mStreamingType.setText(Streamingtype);
        mStreamingType.setBackgroundColor(color);
        exo_timeslot.setText(display.format(startDate) + " - " + display.format(endDate));
        exo_description.setText(eventMaster.description);
        exo_duration.setText(new SimpleDateFormat("hh:mm:ss").format(endDate));
        startTimer();
    }

    /**
     * Runs on a background thread started by updateMetaData: takes the stored events of the
     * channel for now and applies the first whose window, with the end pushed later by pauseTime
     * and rewindTime, contains now; view updates are posted to the UI thread.
     */
    private void updateMetaDataListTask() {
        int groupId = mChannelDataModel.channelId;
        long time = Calendar.getInstance().getTimeInMillis();
        // A copy is iterated so the data manager's list is not walked while it may change.
        List<ProgramEvent> eventMasters = new ArrayList<>(AppDataManager.getEvents(groupId, time));
        // No stored events: the placeholder path fills the labels instead.
        if (eventMasters.isEmpty()) {
            runOnUiThread(() -> invokeUpdateMetaDataTask(this));
            return;
        }
        for (ProgramEvent eventMaster : eventMasters) {
            try {
                DateFormat endFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
                SimpleDateFormat display = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                startDate = endFormat.parse(eventMaster.programStart);
                endDate = endFormat.parse(eventMaster.programEnd);
                // Example: an event 10:00 to 11:00 still matches at 11:05 when the viewer is ten
                // minutes behind live.
                boolean between = isNowInBetween(startDate, updateEndTime(endDate));
                if (between) {
                    setProgress(startDate, endDate);
                    // The loop stops at the first matching event, so when windows overlap the
                    // earlier one in the list wins.
                    runOnUiThread(() -> invokeUpdateMetaDataFormatTask(this, eventMaster, display));
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the event covering the given time from the channel JSON cached under the "DATA"
     * preference; the start is inclusive and the end exclusive, so 11:00 belongs to an 11:00–12:00
     * event, not to 10:00–11:00.
     */
    private void loadEvent(Calendar progerammedtime) {

        List<ChannelDataModel> modelList = new ArrayList<>();
        // Without cached data the list stays empty, no event matches and the user sees "Event not
        // found".
        if (AppPreferences.instance.preferences.contains("DATA")) {
            String json = AppPreferences.instance.preferences.getString("DATA", null);
            modelList = new ArrayList<>(Arrays.asList((ChannelDataModel[]) new Gson().fromJson(json, ChannelDataModel[].class)));
        } else {
            modelList = new ArrayList<>();
        }
        ChannelDataModel model = null;
        for (ChannelDataModel channelDataModel : modelList) {
            if (channelDataModel.getChannelId().equals(mChannelDataModel.channelId)) {
                model = channelDataModel;
                break;
            }
        }
        DateFormat endFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);

        boolean isfound = false;
        AppLog.debug("loadEvent --> Model-" + model + " >>" + endFormat.format(progerammedtime.getTime()));
        // Only logs what the data manager holds for that time; the labels below come from the
        // cached JSON events.
        for (ProgramEvent eventMaster1 : AppDataManager.getEvents(mChannelDataModel.channelId, progerammedtime.getTimeInMillis())) {
            AppLog.debug("loadEvent --> eventMaster-" + eventMaster1);
        }
        if (model != null) {
            for (ChannelEvent eventMaster : model.getChannelEvent()) {
                try {
                    SimpleDateFormat display = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
                    Date startDate = endFormat.parse(eventMaster.getProgramstart());
                    Date endDate = endFormat.parse(eventMaster.getProgramend());
                    boolean inBetween = progerammedtime.getTimeInMillis() >= startDate.getTime() && progerammedtime.getTimeInMillis() < endDate.getTime();
                    AppLog.debug("inBetween --> " + inBetween + " Calender=" + endFormat.format(progerammedtime.getTime()) + ", Start=" + eventMaster.getProgramstart() + ", End=" + eventMaster.getProgramend());
                    if (inBetween) {
                        isfound = true;
                        setProgress(startDate, endDate);
                        exo_title.setText(eventMaster.getTitle());
                        exo_number.setText(mChannelDataModel.channelName + " - " + mChannelDataModel.channelNumber);
                        String Streamingtype = mChannelDataModel.catchupMode ? "CATCHUP" : "LIVE";
                        int color = mChannelDataModel.catchupMode ? getResources().getColor(R.color.colorCatchUp) : getResources().getColor(R.color.colorLive);


                        mStreamingType.setText(Streamingtype);
                        mStreamingType.setBackgroundColor(color);


                        exo_timeslot.setText(display.format(startDate) + " - " + display.format(endDate));
                        exo_description.setText(eventMaster.getDescription());
                        exo_duration.setText(new SimpleDateFormat("hh:mm:ss").format(endDate));
                        if (mHandlerTimer == null)
                            startTimer();
                        break;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Shown both when the channel is missing from the cache and when none of its events covers
        // the time.
        if (!isfound) {
            showMessageToUser("Event not found");
        }
    }

    /**
     * Starts a channel from scratch: the old player is released, a new ExoPlayer is built, the
     * player is chosen by cast availability, labels and buttons are rebound, then the stream is
     * loaded according to subscription and PIN. A null channel does nothing.
     */
    private void play(ChannelMaster mChannelDataModel) {
        if (mChannelDataModel != null) {
            mediaQueue.clear();
            this.mChannelDataModel = mChannelDataModel;
            // The previous ExoPlayer is released and detached from the view before a new one is
            // created, so only one local player holds decoder resources.
            if (mPlayer != null) {
                mPlayer.release();
                mPlayer = null;
                mPlayerView.setPlayer(null);
            }
            activity.findViewById(R.id.channelNotSubscribed).setVisibility(View.GONE);
            rewindTime = 0;
            pauseTime = 0;
            mPlayer = EpgPlayerManager.createExoPlayer(activity, "EPGFullScreenPlayer", false);
            // Caption and audio code later reads tracks through this selector, so it must be
            // refreshed with each new player.
            mTrackSelector = (DefaultTrackSelector) mPlayer.getTrackSelector();
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();
            mPlayer.addAnalyticsListener(new EventLogger());
            mPlayer.setAudioAttributes(audioAttributes, false);
            // The PlayerView's own subtitle view stays hidden; captions are drawn by the Runner's
            // subtitle view in onCues.
            mPlayerView.getSubtitleView().setVisibility(View.GONE);

            // With a cast session the stream goes to castPlayer; otherwise the new local player
            // becomes current and receives the cleared queue.
            setCurrentPlayer(castPlayer.isCastSessionAvailable() ? castPlayer : mPlayer);
            if (debugViewHelper != null) {
                debugViewHelper.stop();
            }
            debugViewHelper = new DebugTextViewHelper(mPlayer, mDebugTextView);
            debugViewHelper.start();
            updatePlayButton(true);
            // After an error-driven reload the labels are left as they are; otherwise
            // updateMetaData rebinds the buttons and looks up the programme.
            if (isLoadFromError) {
                isLoadFromError = false;
            } else {
                updateMetaData();
            }
            defaultFocus(mChannelDataModel);
            RequestOptions options = new RequestOptions().centerCrop().dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
            // Absolute http or https icon URLs are loaded directly; any other value is turned into
            // a logo URL by getChannelLogoUrl.
            if (mChannelDataModel.iconUrl.startsWith("http://") || mChannelDataModel.iconUrl.startsWith("https://")) {
                ImageLoader.load(getApplicationContext(), mChannelDataModel.iconUrl, ImageLoaderConfig.getDefault(), options, exo_poster);
            } else {
                final String logo = getChannelLogoUrl(mChannelDataModel);
                ImageLoader.load(getApplicationContext(), logo, ImageLoaderConfig.getDefault(), options, exo_poster);
            }

            findViewById(R.id.channelNotSubscribed).setVisibility(View.GONE);
            // Subscribed channels load their stream, after a PIN for protected ones; unsubscribed
            // channels show the not-subscribed panels and prepare a stream built from an empty
            // URL.
            if (mChannelDataModel.subscribed) {
                event_subscribed.setVisibility(View.INVISIBLE);
                PinDialog mStagePinDialogState = new PinDialog(activity, mChannelDataModel);
                mStagePinDialogState.pinListener = new PinListener() {
                    @Override
                    public void onCancelPlayProtected() {
                        showMessageToUser("PIN is required to access this channel");
                    }

                    @Override
                    public void onCorrectPin() {
                        prepareMediaForPlaying(mChannelDataModel.playbackUrl, mChannelDataModel);
                    }
                };

                try {
                    AppLog.debug("isPlayProtectedRequired =>" + mChannelDataModel);

                    // For a PIN-protected channel only onCorrectPin prepares the stream; the early
                    // return also skips setPlayPause, executePlayerListener and the last-watched
                    // update below.
                    if (mChannelDataModel.pinProtected) {
                        mStagePinDialogState.showDialog();
                        return;
                    }
                } catch (Exception e) {
                    AppLog.error(e);
                }
                prepareMediaForPlaying(mChannelDataModel.playbackUrl, mChannelDataModel);
            } else {
                findViewById(R.id.channelNotSubscribed).setVisibility(View.VISIBLE);
                event_subscribed.setVisibility(View.VISIBLE);
                prepareMediaForPlaying("");

            }
            // Requests playback; setPlayPause keeps the player paused instead while playerState is
            // "paused".
            setPlayPause(true);
            executePlayerListener();

            // Restarts the last-watched debounce: the previous pending update is dropped and the
            // new one fires five seconds later.
            if (mLastWatchChannelHandler != null) {
                mLastWatchChannelHandler.removeCallbacksAndMessages(null);
            }
            mLastWatchChannelHandler.postDelayed(() -> updateChannelsFromMediaData(), LAST_WATCH_CHANNEL_DELAY);
        }
    }

    /**
     * Loads the stored catch-up stream URL of the channel, creating a player when none exists.
     */
    final void playCatchUp(String url) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE).build();

        if (mPlayer == null)
            mPlayer = EpgPlayerManager.createExoPlayer(activity, "EPGFullScreenPlayer", false);
        mPlayer.addAnalyticsListener(new EventLogger());
        mPlayer.setAudioAttributes(audioAttributes, false);
        mPlayerView.getSubtitleView().setVisibility(View.GONE);

        setCurrentPlayer(castPlayer.isCastSessionAvailable() ? castPlayer : mPlayer);
        StreamData obj = getStreamData(mChannelDataModel.channelId);
        String _url = "";
        _url = MasterActivity.getEdgeCacheUrl(obj);
        prepareMediaForPlaying(_url);
    }

    /**
     * The network call is handed to a one-thread executor, and shutdown only stops it taking new
     * tasks: the queued request still runs, then the thread ends.
     */
    private void postCatchUp(long time, Integer location_id) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            invokePostCatchUpTask(this, location_id, time, handler);
        });
        executor.shutdown();
    }

    final void postCatchUpData(long time, Integer location_id) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            invokePostCatchUpDataTask(this, location_id, time, handler);
        });
        executor.shutdown();
    }

    /**
     * Turns the channel's stored stream data into a media item with its DRM licence URL and
     * scheme, appends it to mediaQueue and prepares the current player. The stream URL comes from
     * getEdgeCacheUrl on that data.
     */
    private void prepareMediaForPlaying(String streamUrl, ChannelMaster mChannelDataModel) {
        boolean _logo = mChannelDataModel.iconUrl.startsWith("http://") || mChannelDataModel.iconUrl.startsWith("https://");

        final String logo = _logo ? mChannelDataModel.iconUrl : activity.getChannelLogoUrl(mChannelDataModel);
        StreamData obj = getStreamData(mChannelDataModel.channelId);
        final String url = MasterActivity.getEdgeCacheUrl(obj);
        // A null item from createMediaItem is treated as unsupported DRM: the user is told and
        // nothing is prepared.
        MediaItem mediaItem = AppUtils.createMediaItem(url, mChannelDataModel.channelName, obj.getDrmLicenseUrl(), obj.getDrmScheme(), "", logo);
        if (mediaItem == null) {
            showDrmNotSupportedMessage();
            return;
        }
        MediaItem.LocalConfiguration mediaItemSource = mediaItem.localConfiguration;
        // Queued before loading so a later switch between cast and local playback can move it to
        // the other player.
        mediaQueue.add(mediaItem);
        if (currentPlayer instanceof ExoPlayer) {
            ExoPlayer exoPlayer = (ExoPlayer) currentPlayer;
            // Only ExoPlayer gets the explicit sources; the content type is guessed from the URI,
            // for example a ".mpd" URL as DASH and ".m3u8" as HLS.
            int type = Util.inferContentType(mediaItemSource.uri);
            AppLog.debug("createMediaSource()->" + mediaItemSource.uri + " contentType=" + type);
            MediaSource mediaSource1 = null;
            // 0 = DASH, 2 = HLS
            switch (type) {
                case 0:
                    DashMediaSource.Factory dashfactory = new DashMediaSource.Factory(EpgPlayerManager.cache);
                    // Both factories read through EpgPlayerManager.cache and turn off subtitle
                    // parsing during extraction.
                    dashfactory.experimentalParseSubtitlesDuringExtraction(false);
                    mediaSource1 = dashfactory.createMediaSource(mediaItem);
                    break;
                case 2:
                    HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(EpgPlayerManager.cache);
                    hlsFactory.experimentalParseSubtitlesDuringExtraction(false);
                    mediaSource1 = hlsFactory.createMediaSource(mediaItem);
                    break;
                default:
                    AppLog.debug("createMediaSourceFactory() contentType = " + type);
                    break;
            }

            // DASH and HLS get their own media sources; other content types fall back to
            // setMediaItem and the player's default source handling.
            if (mediaSource1 != null) {
                ExoPlayer engine = exoPlayer;
                List<MediaSource> sources = Collections.singletonList(mediaSource1);
                // The reset flag starts from the source's default position rather than a saved
                // one.
                engine.setMediaSources(sources, true);
            } else {

                exoPlayer.setMediaItem(mediaItem);
            }

        } else {
            // A CastPlayer takes the media item itself and lets the receiver load the stream.
            currentPlayer.setMediaItem(mediaItem);
        }
        currentPlayer.prepare();
    }

    /**
     * Only when both a current player and the debug helper exist are the helper stopped and the
     * static player released and detached, leaving the fields null so play() starts clean.
     */
    private void releasePlayer() {
        try {
            if (currentPlayer != null) {
                if (debugViewHelper != null) {
                    debugViewHelper.stop();
                    debugViewHelper = null;
                    mPlayer.release();
                    mPlayer = null;
                    currentPlayer = null;
                    mPlayerView.setPlayer(null);
                    mTrackSelector = null;
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Restarts the controller's 10 second hide timer; each control click calls it so the
     * controller stays up while the user is using it.
     */
    final void setControllerVisibility() {
        mControllerHandler.removeCallbacksAndMessages(null);
        mControllerHandler.postDelayed(() -> hideControllerView(), 10000);
    }

    /**
     * Swaps the active player between the local ExoPlayer and castPlayer, moving position and play
     * state across; calling it with the current player returns at once.
     */
    private void setCurrentPlayer(Player currentPlayer) {
        if (this.currentPlayer == currentPlayer) {
            return;
        }

        // View management.
        mPlayerView.setPlayer(currentPlayer);
        // Touch hides the controller only for the local player, and for cast it stays up with no
        // timeout so the user can always control the remote session.
        mPlayerView.setControllerHideOnTouch(currentPlayer == mPlayer);
        if (currentPlayer == castPlayer) {
            mPlayerView.setControllerShowTimeoutMs(0);
            mPlayerView.showController();
        } else {

            mPlayerView.setControllerShowTimeoutMs(5000);
            mPlayerView.setDefaultArtwork(null);
        }

        // Player state management.
        long playbackPositionMs = -9223372036854775807L;
        // With no previous player, or one that had ended, the new player starts with its default
        // position and playWhenReady false.
        boolean playWhenReady = false;
        Player previousPlayer = this.currentPlayer;
        if (previousPlayer != null) {
            // Save state from the previous player.
            int playbackState = previousPlayer.getPlaybackState();
            // An ended player's position is not carried over, so the new player does not start at
            // the end.
            if (playbackState != 4) {
                playbackPositionMs = previousPlayer.getCurrentPosition();
                playWhenReady = previousPlayer.getPlayWhenReady();
            }
            // The old player is stopped and emptied so both players never play the same stream at
            // once.
            previousPlayer.stop();
            previousPlayer.clearMediaItems();
        }
        try {
            this.currentPlayer = currentPlayer;
            currentPlayer.addListener(playerListener);
            // The whole mediaQueue is handed over together with the position saved above; any
            // failure here is only logged, leaving this.currentPlayer already pointing to the new
            // player.
            currentPlayer.setMediaItems(mediaQueue, -1, playbackPositionMs);
            currentPlayer.setPlayWhenReady(playWhenReady);
            currentPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {

        mSeekbar.setEnabled(false);
        mSeekbar.setOnTouchListener(null);
        getCurrentDateTime();


    }

    /**
     * While playerState is "paused" (between onPause and resume) the argument is ignored and the
     * player is paused; otherwise playWhenReady is set to the argument.
     */
    private void setPlayPause(boolean play) {
        boolean paused = playerState.equals("paused");
        if (paused) {
            currentPlayer.pause();


        } else {
            currentPlayer.setPlayWhenReady(play);
            currentPlayer.getPlaybackState();

        }
    }

    /**
     * Shows the controller and cast and shrink buttons and hides the caption-style panel; after
     * 100 ms focus goes to the CC button when the catch-up row is gone, else to play or pause,
     * whichever is visible.
     */
    private void showController() {
        findViewById(R.id.linearSubtitle).setVisibility(View.GONE);
        View controllerView = findViewById(R.id.fullScreenEPGController);
        AppLog.debug("showController -> " + controllerView.isShown());
        findViewById(R.id.controller).setVisibility(View.VISIBLE);
        controllerView.setVisibility(View.VISIBLE);
        findViewById(R.id.layMediaRoute).setVisibility(View.VISIBLE);
        findViewById(R.id.exoShrink).setVisibility(View.VISIBLE);
        // The delay lets the views just made visible lay out before one of them asks for focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSelectedToggleButton != null) {
                    mSelectedToggleButton.requestFocus();

                    if (mControllerView.getVisibility() == View.GONE) {
                        mSelectedToggleButton = mExoCC;
                        mSelectedToggleButton.requestFocus();
                    } else if (mControllerView.getVisibility() == View.VISIBLE) {
                        if (mExoPlay.isShown()) {
                            mSelectedToggleButton = mExoPlay;
                            mSelectedToggleButton.requestFocus();
                        } else {
                            mSelectedToggleButton = mExoPause;
                            mSelectedToggleButton.requestFocus();
                        }
                    }
                }
            }
        }, 100);
        // Every show also arms the 10 second auto-hide.
        setControllerVisibility();
    }

    /**
     * Turns captions on for the first text group of the current tracks: earlier text overrides are
     * cleared, the type is enabled, caption roles are preferred and track 0 of that group is
     * forced. With no text group nothing changes.
     */
    private void showDefaultSubtitle() {
        if (getTrackCountSubtitle() == 0) {
            return;
        }

        // Obtain current track selection parameters
        DefaultTrackSelector.Parameters trackParams = (DefaultTrackSelector.Parameters) mPlayer.getTrackSelectionParameters();

        DefaultTrackSelector.Parameters.Builder builder = trackParams.buildUpon();
        Tracks currentTracks = mPlayer.getCurrentTracks();

        if (currentTracks != null) {
            for (Tracks.Group trackGroup : currentTracks.getGroups()) {
                int trackType = trackGroup.getMediaTrackGroup().type;
                if (trackType == 3) {
                    builder.clearOverridesOfType(trackType);
                    builder.setTrackTypeDisabled(3, false);
                    builder.setPreferredTextLanguages();
                    builder.setPreferredTextRoleFlags(C.ROLE_FLAG_CAPTION);
                    TrackGroup trackGroupArray = trackGroup.getMediaTrackGroup();
                    Format format = trackGroupArray.getFormat(0);
                    String formatStr = String.valueOf(format);
                    String formatMimeType = format.sampleMimeType;
                    AppLog.debug("format=>" + formatStr + " " + formatMimeType);

                    // CEA-608, CEA-708 and media3 cue formats with an id count as expected; any
                    // other format is reported to CrashReporter but its first track is still
                    // selected.
                    boolean isProperFormat = format.id != null && (formatMimeType.equalsIgnoreCase("application/cea-608") || formatMimeType.equalsIgnoreCase("application/cea-708") || formatMimeType.equalsIgnoreCase("application/x-media3-cues"));

                    if (isProperFormat) {
                        TrackSelectionOverride override = new TrackSelectionOverride(trackGroupArray, 0);
                        builder.addOverride(override);
                    } else {
                        // Unsupported text type for subtitle
                        CrashReporter.report(new Exception("UnHandled Format for subtitle =>" + format));
                        TrackSelectionOverride override = new TrackSelectionOverride(trackGroupArray, 0);
                        builder.addOverride(override);
                    }

                    // Apply updated parameters to the player
                    DefaultTrackSelector.Parameters newTrackParams = builder.build();
                    mPlayer.setTrackSelectionParameters(newTrackParams);
                    // Only the first text group is used; later groups are never selected here.
                    return;
                }
            }
        }
    }

    /**
     * Shown when createMediaItem cannot build a playable DRM item for this device.
     */
    private void showDrmNotSupportedMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.SmallDialogTheme).setTitle(getResources().getString(R.string.app_name));
        builder.setMessage("This device is not supported for secure playback (DRM protected).");
        builder.setPositiveButton("OK", null);
        builder.show();
    }

    /**
     * One-second ticker: it counts buffering and paused seconds, resumes stalled playback, updates
     * the position label, clock and progress bar, and reschedules itself while totalDelay stays
     * above zero; the first tick fires after one second.
     */
    final void startTimer() {
        mHandlerTimer.removeCallbacksAndMessages(null);
        mHandlerTimer.postDelayed(new Runnable() {
            public void run() {

                if (mHandlerTimer == null)
                    return;
                // Until a player exists the ticker just keeps waiting, one second at a time.
                if (currentPlayer == null) {
                    mHandlerTimer.postDelayed(this, 1000);
                    return;
                }

                // While loading is shown, the second counts as buffering and nothing else is
                // updated that tick.
                if (loading.isShown()) {
                    bufferingTime = bufferingTime + 1000;
                    mHandlerTimer.postDelayed(this, 1000);
                    return;
                }
                // Playback that stopped without a manual pause is pushed back to playing unless
                // the activity marked itself "paused".
                if (!currentPlayer.isPlaying()) {
                    // A manual pause grows pauseTime by one second per tick, pushing the shown
                    // position and the shifted programme end further behind live.
                    if (isPauseManually) {
                        pauseTime = pauseTime + 1000;

                        mHandlerTimer.postDelayed(this, 1000);
                        return;
                    }
                    try {
                        boolean paused = playerState.equals("paused");
                        if (paused) {
                            currentPlayer.pause();
                        } else {
                            currentPlayer.play();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                //show time
                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH);
                Calendar st = Calendar.getInstance();
                // Position label = now − rewindTime − pauseTime; for example 20:00:00 with 300,000
                // ms rewound and 60,000 ms paused shows 07:54:00 in the 12-hour "hh:mm:ss" format.
                long updateTime = st.getTimeInMillis() - rewindTime - pauseTime;
                st.setTimeInMillis(updateTime);
                exo_position.setText(displayFormat.format(st.getTime()));


                //show current epg time
                getCurrentDateTime();

                if (timings != null) {
                    //set progressbar
                    long total = timings[1] - timings[0];
                    long liveposition = Calendar.getInstance().getTimeInMillis() - rewindTime - pauseTime;
                    long diff = liveposition - timings[0];
                    // Percent of the programme watched at the delayed position: a 10:00–11:00 slot
                    // (3,600,000 ms) at 10:30 with 600,000 ms rewound gives a 1,200,000 ms
                    // difference and progress 33.
                    int progress = (int) (diff * 100 / total);
                    //CatchUp Progress
                    SimpleDateFormat endFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss a", Locale.ENGLISH);
                    mSeekbar.setProgress(progress);
                    // totalDelay only falls while timings is set, so before any programme is
                    // applied it never drops.
                    totalDelay = totalDelay - 1000;

                }

                // Once totalDelay reaches zero the ticker stops; the next startTimer call, made
                // when programme labels are applied, restarts it.
                if (totalDelay > 0)
                    mHandlerTimer.postDelayed(this, 1000);
            }
        }, 1000);
    }

    public static void invokeSetControllerVisibilityTask(PlayerActivity activity) {
        activity.hideControllerView();
    }

    public static void invokePlayerViewClickTask(PlayerActivity activity, View v) {
        activity.onPlayerViewClicked(v);
    }

    /**
     * Pushes a programme end later by the viewer's total delay, pauseTime plus rewindTime, and as
     * a side effect refreshes the forward and rewind buttons.
     */
    private Date updateEndTime(Date endTime) {
        SimpleDateFormat endFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(endTime);
        long time = c.getTimeInMillis();
        long updatedTime = time + pauseTime + rewindTime;
        c.setTimeInMillis(updatedTime);
        updateForwardButton();
        return c.getTime();
    }


    /**
     * Forward is usable only while the viewer is behind live (pauseTime + rewindTime > 0); the
     * rewind limits are rechecked at the same time.
     */
    private void updateForwardButton() {
        long totalRewind = rewindTime + pauseTime;
        if (totalRewind > 0)
            mExoForward30Sec.unlock();
        else
            mExoForward30Sec.lock();
        checkRewindMaxLimit();
    }

    /**
     * Rebinds all controller button listeners, sets the catch-up row visibility and starts the
     * background programme lookup; it runs on each play(), on resume of a subscribed channel, and
     * when the EPG check finds the programme has ended.
     */
    private void updateMetaData() {
        mExoCCStyle.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                try {
                    subtitleView.setVisibility(View.GONE);
                    // With captions already on, the style button opens the caption-style panel
                    // straight away; otherwise it first turns captions on and saves that choice,
                    // then opens the same panel.
                    if (ccClick) {
                        Runner styleHelper = closedCaptionStyleHelper;
                        View styleView = styleHelper.styleView;
                        styleView.setVisibility(View.VISIBLE);
                        styleHelper.controllerView.setVisibility(View.GONE);
                        styleView.findViewById(R.id.linearSmall).requestFocus();
                        Handler hideHandler = styleHelper.hideHandler;
                        if (hideHandler != null) {
                            hideHandler.removeCallbacksAndMessages(null);
                        }
                        // The panel closes itself after 15 seconds; the controller's own hide
                        // timer is cancelled so it does not fire while the panel is open.
                        hideHandler.postDelayed(new DispatchRunnable(styleHelper, 5), 15000);
                        styleHelper.refreshSelection();
                        mControllerHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    ccClick = true;
                    mExoCC.iconView.setImageResource(R.drawable.ic_action_cc_on);
                    AppPreferences.putValue(true, "CC_ENABLED");
                    Runner styleHelper = closedCaptionStyleHelper;
                    View styleView = styleHelper.styleView;
                    styleView.setVisibility(View.VISIBLE);
                    styleHelper.controllerView.setVisibility(View.GONE);
                    styleView.findViewById(R.id.linearSmall).requestFocus();
                    Handler hideHandler = styleHelper.hideHandler;
                    if (hideHandler != null) {
                        hideHandler.removeCallbacksAndMessages(null);
                    }
                    hideHandler.postDelayed(new DispatchRunnable(styleHelper, 5), 15000);
                    styleHelper.refreshSelection();
                    mControllerHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    AppLog.error(e);
                }
            }
        });
        mExoCC.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mSelectedToggleButton = view;
                mExoCC.toggle();
                // Turning captions off disables the text track type and clears its overrides on
                // the static player; turning them on selects the first text track through
                // showDefaultSubtitle. Both paths store the choice in "CC_ENABLED".
                if (ccClick) {
                    ccClick = false;
                    AppPreferences.putValue(false, "CC_ENABLED");
                    mExoCC.iconView.setImageResource(R.drawable.ic_action_cc_off);
                    ExoPlayer mPlayer1 = PlayerActivity.mPlayer;
                    DefaultTrackSelector.Parameters trackSelectionParameters = (DefaultTrackSelector.Parameters) PlayerActivity.mPlayer.getTrackSelectionParameters();
                    DefaultTrackSelector.Parameters.Builder builder = trackSelectionParameters.buildUpon();
                    builder.setTrackTypeDisabled(3, true);
                    builder.clearOverridesOfType(3);
                    TrackSelectionParameters trackParameters = builder.build();
                    mPlayer1.setTrackSelectionParameters(trackParameters);
                } else {
                    ccClick = true;
                    mExoCC.iconView.setImageResource(R.drawable.ic_action_cc_on);
                    AppPreferences.putValue(true, "CC_ENABLED");
                    showDefaultSubtitle();
                }
            }
        });

        // Applies the lock and unlock state of the seek buttons for the current offsets as soon as
        // the listeners are bound.
        updateForwardButton();
        mExoForward30Sec.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                // At live there is nothing to skip forward to, so the button locks itself and does
                // nothing else.
                long totalRewind = rewindTime + pauseTime;
                if (totalRewind <= 0) {

                    mExoForward30Sec.lock();
                    return;
                }
                mSelectedToggleButton = view;
                // Example: rewindTime 60,000 and pauseTime 0 drop to 30,000, and the catch-up
                // stream is requested 30 seconds behind live; starting from 30,000 it drops to 0,
                // which counts as back at live.
                rewindTime = rewindTime - _30_SEC;
                totalRewind = rewindTime + pauseTime;
                if (totalRewind <= 0) {
                    // Reaching or passing live hands over to the Live button, which resets the
                    // offsets and reloads the live stream.
                    mExoLive.performClick();
                    mExoLive.setVisibility(mExoLive.isShown() ? View.VISIBLE : View.INVISIBLE);
                } else {
                    totalRewind = rewindTime;
                    if (pauseTime > 0) {
                        totalRewind = rewindTime + pauseTime;
                    }
                    overlayAnimation.anchorTo(mExoForward30Sec);
                    overlayAnimation.showSeek(4, true);
                    // The request offset is the remaining delay in seconds, with the paused time
                    // included.
                    postCatchUp((totalRewind / 1000), mChannelDataModel.channelNumber);
                    long time = totalRewind > 0 ? totalRewind : 0;
                    Calendar st = Calendar.getInstance();
                    st.setTimeInMillis(st.getTimeInMillis() - time);
                }
                updateForwardButton();
            }
        });

        mExoBackword30Sec.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mExoLive.setVisibility(View.VISIBLE);
                mExoBackword30Sec.toggle();
                mSelectedToggleButton = view;
                // Example: rewindTime 0 and pauseTime 45,000 become rewindTime 30,000, and a
                // catch-up stream is requested 75 seconds behind live.
                rewindTime = rewindTime + _30_SEC;
                long totalRewind = rewindTime;
                if (pauseTime > 0) {
                    totalRewind = rewindTime + pauseTime;
                }
                overlayAnimation.anchorTo(mExoBackword30Sec);
                overlayAnimation.showSeek(4, false);
                postCatchUp((totalRewind / 1000), mChannelDataModel.channelNumber);
                Calendar st = Calendar.getInstance();
                st.setTimeInMillis(st.getTimeInMillis() - rewindTime);
                updateForwardButton();
            }
        });
        mExoBackward5Min.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mExoLive.setVisibility(View.VISIBLE);
                mExoBackward5Min.toggle();
                mSelectedToggleButton = view;
                // Same as the 30 second rewind with a 300,000 ms step; checkRewindMaxLimit locks
                // this button once less than five minutes of the four-hour budget remain.
                rewindTime = rewindTime + _5_Min;
                long totalRewind = rewindTime;
                if (pauseTime > 0) {
                    totalRewind = rewindTime + pauseTime;
                }
                overlayAnimation.anchorTo(mExoBackward5Min);
                overlayAnimation.showSeek(2, false);
                postCatchUp((totalRewind / 1000), mChannelDataModel.channelNumber);
                Calendar st = Calendar.getInstance();
                st.setTimeInMillis(st.getTimeInMillis() - rewindTime);

                updateForwardButton();
            }
        });

        mExoBackward1Hr.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mExoLive.setVisibility(View.VISIBLE);
                // total_rw is what remains of the four-hour budget after this step: the first
                // press leaves 10,800,000, the third leaves 3,600,000 and keeps the button, the
                // fourth leaves 0 and fades it out.
                rewindTime = rewindTime + REWIND_1_HOURS;
                long total_rw = (REWIND_1_HOURS * 4) - rewindTime;
                boolean b = total_rw >= REWIND_1_HOURS;
                AppLog.debug("Previous Button Clicked " + total_rw + " Result=" + b);
                if (b) {
                    mExoBackward1Hr.setVisibility(View.VISIBLE);
                } else {
                    boolean b1 = mExoBackward1Hr.isShown();
                    // Whether the button was showing is read before the fade so focus moves to the
                    // forward button only if the focused button was visible.
                    animateView(mExoBackward1Hr, View.INVISIBLE, 1500, () -> {
                        // Runs after the animation ends
                        if (b1) {
                            mExoForward30Sec.requestFocus();
                        }
                        mExoBackward1Hr.setVisibility(View.INVISIBLE);
                    });
                }
                mSelectedToggleButton = view;
                // This request passes rewindTime alone, in seconds, as the offset: after two
                // presses 7,200.
                postCatchUp(rewindTime / 1000, mChannelDataModel.channelNumber);
                Calendar st = Calendar.getInstance();
                st.setTimeInMillis(st.getTimeInMillis() - rewindTime);
                overlayAnimation.anchorTo(mExoBackward1Hr);
                overlayAnimation.showSeek(3, false);
                updateForwardButton();
            }
        });

        mExoPause.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                if (currentPlayer != null) {
                    // Marks the pause as the user's own, so the ticker counts pauseTime and the
                    // listener does not resume playback on its own.
                    isPauseManually = true;
                    currentPlayer.pause();
                    updatePlayButton(false);
                }
                // Any pause puts the viewer behind live, so the Live button is offered.
                mExoLive.setVisibility(View.VISIBLE);

            }
        });
        mExoPlay.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                isPauseManually = false;
                playerState = "";
                // When behind live the catch-up stream is requested at the whole delay: rewindTime
                // 120,000 plus pauseTime 30,000 gives 150 seconds; if the sum is not positive the
                // Live button takes over.
                if (rewindTime > 0) {
                    Calendar st = Calendar.getInstance();
                    long st1 = st.getTimeInMillis() - rewindTime - pauseTime;
                    long et1 = st.getTimeInMillis();
                    if (et1 > st1) {
                        long timeStamp = (et1 - st1) / 1000;
                        postCatchUp(timeStamp, mChannelDataModel.channelNumber);
                        if (currentPlayer != null)
                            currentPlayer.play();
                    } else {
                        mExoLive.performClick();
                    }
                } else {
                    if (currentPlayer != null) {
                        currentPlayer.play();
                    }
                }
                updatePlayButton(true);
            }
        });
        mExoLive.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mExoLive.toggle();
                // Going live drops all offsets, plays the tooltip animation, refreshes the button
                // locks and restarts the channel from its live URL through play().
                rewindTime = 0;
                bufferingTime = 0;
                pauseTime = 0;
                mSelectedToggleButton = view;
                overlayAnimation.anchorTo(mExoLive);
                TooltipHolder overlay = overlayAnimation;
                View overlayView = overlay.overlayView;
                // A hidden overlay fades and scales in from 80 percent; one already showing gets a
                // short 115 percent pulse instead.
                if (overlayView.getVisibility() != View.VISIBLE) {
                    overlayView.setVisibility(View.VISIBLE);
                    overlay.overlayView.setAlpha(0.0f);
                    overlay.overlayView.setScaleX(0.8f);
                    overlay.overlayView.setScaleY(0.8f);
                    overlay.overlayView.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180).start();
                } else {
                    overlayView.animate().scaleX(1.15f).scaleY(1.15f).setDuration(100).withEndAction(new OverlayRunnable(overlay, 0)).start();
                }
                overlay.iconView.setImageResource(R.drawable.ic_live_button);
                overlay.valueView.setText("Live");
                Handler overlayHandler = overlay.handler;
                overlayHandler.removeCallbacksAndMessages(null);
                overlayHandler.postDelayed(new OverlayRunnable(overlay, 2), 1500);
                updateForwardButton();
                play(mChannelDataModel);
                // After the 1.5 second fade the Live button disappears, the one-hour rewind
                // returns and focus goes to the CC button.
                animateView(mExoLive, View.INVISIBLE, 1500, () -> {
                    // Runs after the animation ends
                    mExoBackward1Hr.setVisibility(View.VISIBLE);
                    mExoLive.setVisibility(View.INVISIBLE);
                    mExoCC.requestFocusFromTouch();
                    mExoCC.requestFocus();
                });
            }
        });
        mExoLock.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mSelectedToggleButton = view;
                mExoLock.toggle();
                // Only flips mControllerLocked and the button's label and icon between "Lock" and
                // "Unlock".
                if (mControllerLocked) {
                    mControllerLocked = false;
                    mExoLock.descriptionView.setText("Lock");
                    mExoLock.iconView.setImageResource(R.drawable.ic_action_lock_off);

                } else {
                    mControllerLocked = true;
                    mExoLock.descriptionView.setText("Unlock");
                    mExoLock.iconView.setImageResource(R.drawable.ic_action_lock);
                }
            }
        });
        mExoSettings.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View v) {
                setControllerVisibility();
                final int trackCount = getTrackCountSubtitle();
                // The track dialog opens only when the current tracks contain a text group; the
                // flag tracks whether it is showing until it is dismissed.
                if (trackCount != 0) {
                    TrackSelectionDialog dialog = TrackSelectionDialog.createForTrackSelector(mTrackSelector, (dismissedDialog) -> {
                        isShowingTrackSelectionDialog = false;
                    });
                    dialog.show(getSupportFragmentManager(), null);
                    isShowingTrackSelectionDialog = true;
                }

            }
        });
        mExoInformation.setOnClickListener(new OneShotClickListener() {
            @Override
            public void onClicked(View view) {
                setControllerVisibility();
                mSelectedToggleButton = view;
                mExoInformation.toggle();
                // Toggles the on-screen debug text that the DebugTextViewHelper started in play()
                // keeps filling.
                if (debugClick) {
                    debugClick = false;
                    mDebugTextView.setVisibility(View.GONE);
                    mExoInformation.iconView.setImageResource(R.drawable.ic_action_info_off);
                } else {
                    debugClick = true;
                    mDebugTextView.setVisibility(View.VISIBLE);
                    mExoInformation.iconView.setImageResource(R.drawable.ic_action_info_on);
                }
            }
        });

        // The row of playback controls (play, pause, rewind, forward) is shown only for catch-up
        // channels.
        if (mChannelDataModel.catchupMode)
            mControllerView.setVisibility(View.VISIBLE);
        else {
            mControllerView.setVisibility(View.GONE);
        }

        // The programme lookup reads stored events off the main thread and posts its view updates
        // back.
        new Thread(() -> invokeUpdateMetaDataListTask(this)).start();
    }

    /**
     * true means playing, so the pause button is shown; false shows the play button.
     */
    private void updatePlayButton(boolean b) {

        if (b) {
            findViewById(R.id.play).setVisibility(View.GONE);
            findViewById(R.id.pause).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.play).setVisibility(View.VISIBLE);
            findViewById(R.id.pause).setVisibility(View.GONE);
        }

    }

    public static void invokePlayTask(PlayerActivity activity) {
        activity.updateChannelsFromMediaData();
    }

    public static void invokeBackClickTask(PlayerActivity activity, View v) {
        activity.onBackClicked(v);
    }

    public static void invokeCloseClickTask(PlayerActivity activity, View v) {
        activity.onCloseClicked(v);
    }

    public static void invokeSwipeTask(PlayerActivity activity, View v, SwipeDirection direction) {
        activity.onSwipeDirection(v, direction);
    }

    public static void invokeUpdateMetaDataListTask(PlayerActivity activity) {
        activity.updateMetaDataListTask();
    }

    /**
     * Locks each rewind step whose size no longer fits in the four-hour budget minus rewindTime:
     * with 14,100,000 ms rewound 300,000 remain, so 30 seconds and five minutes stay usable and
     * the one-hour button is hidden.
     */
    public void checkRewindMaxLimit() {
        long total_rw = (REWIND_1_HOURS * 4) - rewindTime;
        AppLog.debug("updateForwardButton Rewind -> remainingRewind=" + total_rw);
        if (total_rw >= _30_SEC) {
            mExoBackword30Sec.unlock();
        } else {
            mExoBackword30Sec.lock();
        }
        if (total_rw >= _5_Min) {
            mExoBackward5Min.unlock();
        } else {
            mExoBackward5Min.lock();
        }
        if (total_rw >= REWIND_1_HOURS) {
            mExoBackward1Hr.setVisibility(View.VISIBLE);
        } else {
            mExoBackward1Hr.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Number of audio track groups on the first audio renderer; 0 with no selector, before tracks
     * are mapped, or with no audio renderer.
     */
    public int getTrackCountAudio() {
        if (mTrackSelector != null) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = mTrackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                    // 1 is the audio track type
                    if (mappedTrackInfo.getRendererType(i) == 1) {
                        return mappedTrackInfo.getTrackGroups(i).length;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns 1 when any current track group is text and 0 otherwise, so callers can test for
     * presence only; any exception, such as a null player, also yields 0.
     */
    public int getTrackCountSubtitle() {
        try {
            Tracks currentTracks = mPlayer.getCurrentTracks();
            for (Tracks.Group trackGroup : currentTracks.getGroups()) {
                if (trackGroup.getMediaTrackGroup().type == 3) {
                    return 1;
                }
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Goes full-screen and lets the layout draw under the system bars; the decor flags are set
     * again each time it is called.
     */
    public void hideToolbarStatus() {

        getWindow().getDecorView().setSystemUiVisibility(5895);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    /**
     * Leaves the player screen: releases the player, stores the channel id under
     * "EPG_LAST_CHANNEL", marks it as both playing and focused in EpgFragment, clears the active
     * flag, stops receiver and handlers, then finishes.
     */
    public void onBack() {
        releasePlayer();
        AppPreferences.putValue(mChannelDataModel.channelId, "EPG_LAST_CHANNEL");
        EpgFragment.playingChannel = EpgFragment.focusedChannel = mChannelDataModel;
        PlayerScreenState.isActive = false;
        try {
            // Unregistering a receiver that is no longer registered throws, which is caught and
            // logged so finishing still happens.
            unregisterReceiver(refreshEPGData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHandlerTimer != null) {
            mHandlerTimer.removeCallbacksAndMessages(null);
        }
        mEPGHandler.removeCallbacksAndMessages(null);
        if (mPlayerView != null) {
            mPlayerView.removeAllViews();
        }
        System.gc();
        finish();
    }

    @Override
    public void onCastSessionAvailable() {
        // The session and device name are captured only when no session is stored yet; either way
        // playback moves to castPlayer.
        if (MasterActivity.mCastSession == null) {
            CastContext castContext = CastContext.getSharedInstance(activity);
            MasterActivity.mCastSession = castContext.getSessionManager().getCurrentCastSession();
            mCastInfoTextView.setText(String.format(Locale.ENGLISH, "Casting to %s", MasterActivity.mCastSession.getCastDevice().getFriendlyName()));
            mCastInfoTextView.setVisibility(View.VISIBLE);
        }
        setCurrentPlayer(castPlayer);
    }

    @Override
    public void onCastSessionUnavailable() {
        // Playback comes back to the local player at the position castPlayer had reached, via
        // setCurrentPlayer.
        setCurrentPlayer(mPlayer);
        mCastInfoTextView.setText("");
    }

    /**
     * Builds the screen in order: error handler and seek overlay, EPG refresh receiver,
     * full-screen window, Init for the views, playlist and starting channel, cast player, style
     * colours and fonts, first controller display, and back handling. Playback itself starts from
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playerErrorHandler = new PlayerErrorHandler(this);
        // Seek overlay state starts with no seeks counted and no seek type, and its handler runs
        // on the main looper.
        TooltipHolder overlay = new TooltipHolder();
        overlay.seekCount = 0;
        overlay.handler = new Handler(Looper.getMainLooper());
        overlay.lastSeekType = -1;
        this.overlayAnimation = overlay;
        MasterActivity.registerBroadcastReceiver(this, refreshEPGData, new IntentFilter("com.welvetro.mobile.refreshEPGData"));
        getWindow().setBackgroundDrawableResource(R.color.colorBlack);
        hideToolbarStatus();
        // Captions start in the state last saved by the CC buttons.
        ccClick = AppPreferences.getBoolean("CC_ENABLED");
        Init();
        TooltipHolder overlayAnimation = this.overlayAnimation;
        View parentView = findViewById(R.id.playerRoot);
        overlayAnimation.overlayView = parentView.findViewById(R.id.seekOverlay);
        overlayAnimation.iconView = parentView.findViewById(R.id.ivSeekIcon);
        overlayAnimation.valueView = parentView.findViewById(R.id.tvSeekValue);
        mPlaylistChannel = EpgFragment.playlistChannel;
        CrashReporter.getInstance().setCustomKey("StartFrom", "EPGFragment");

        // Without a playlist from EpgFragment one is built from the saved "EPG_FILTER": 3
        // favourites, 4 recent, 2 catch-up, 1 subscribed, any other value all channels.
        if (mPlaylistChannel == null) {
            mPlaylistChannel = new PlaylistChannel();
            int filtered = AppPreferences.instance.preferences.getInt("EPG_FILTER", 0);
            List<ChannelMaster> favorite = new ArrayList<>();
            if (filtered == 3) {
                favorite.addAll(AppDataManager.getFavoriteChannels());
            } else if (filtered == 4) {
                favorite.addAll(AppDataManager.getRecentChannels());
            } else if (filtered == 2) {
                favorite.addAll(AppDataManager.getCatchUpChannels());
            } else if (filtered == 1) {
                favorite.addAll(AppDataManager.getSubscribedChannels());
            } else {
                favorite.addAll(AppDataManager.getAllChannels());
            }
            mPlaylistChannel.add(favorite);
        }

        try {
            // A failure reading the "CHANNEL" extra falls back to the playlist's default channel.
            mChannelDataModel = (ChannelMaster) getIntent().getSerializableExtra("CHANNEL");
        } catch (Exception e) {
            e.printStackTrace();
            mChannelDataModel = (mPlaylistChannel.getDefaultIndex());
        }

        int currentIndex;
        try {
            currentIndex = mPlaylistChannel.getCurrentIndexFromChannelId(mChannelDataModel.channelId);
            // A channel not found in the playlist (-1) or a failed lookup starts the playlist at
            // index 0.
            currentIndex = currentIndex == -1 ? 0 : currentIndex;
        } catch (Exception e) {
            currentIndex = 0;
        }
        currentTrackIndex = currentIndex;
        mPlaylistChannel.setCurrentPosition(currentIndex);
        mPlaylistChannel.setChannelId(mChannelDataModel.channelId);
        setData();
        // The cast player shares playerListener, and its session holder reports availability to
        // this activity.
        castPlayer = new CastPlayer(MasterActivity.mCastContext);
        castPlayer.addListener(playerListener);
        castPlayer.sessionHolder.availabilityListener = this;
        currentPlayer = null;
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null) {
                StyleGlobal globalStyle = styleModel.getGlobals();
                if (globalStyle != null) {
                    StyleBody body = globalStyle.getBody();
                    if (body != null) {
                        //Apply body background color

                        String backcolor = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                        // A body background colour from the style model recolours the player root;
                        // Color.parseColor throws on a malformed value, which the catch below
                        // logs.
                        if (backcolor.trim().length() > 0) {
                            View playerview = findViewById(R.id.playerRoot);
                            playerview.setBackgroundColor(Color.parseColor(backcolor));

                        }
                    }

                }
                // The full-screen style sets the same font family and text colour on all six text
                // views.
                if (styleModel.getFullscreen() != null) {
                    StyleFullscreen fullscreen = styleModel.getFullscreen();
                    if (fullscreen != null) {
                        activity.getCustomFont(exo_title, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_title, fullscreen.getTextColor());

                        activity.getCustomFont(exo_current_time, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_current_time, fullscreen.getTextColor());

                        activity.getCustomFont(exo_description, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_description, fullscreen.getTextColor());

                        activity.getCustomFont(exo_number, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_number, fullscreen.getTextColor());

                        activity.getCustomFont(exo_duration, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_duration, fullscreen.getTextColor());

                        activity.getCustomFont(exo_timeslot, fullscreen.getFontFamily());
                        activity.getCustomFontColor(exo_timeslot, fullscreen.getTextColor());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The controller is shown once at start, which also arms its 10 second auto-hide.
        showController();
        mPlayerView.setOnClickListener(v -> invokePlayerViewClickTask(this, v));

        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // The system back gesture goes through onBack so the player, receiver and handlers are
        // released before finishing.
        onBackPressedDispatcher.addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * When the error handler gives up, the player is released and the failure is reported together
     * with the channel's stream URL.
     */
    @Override
    public void onFatalError(@NonNull PlaybackException error) {
        releasePlayer();
        StreamData obj = activity.getStreamData(mChannelDataModel.channelId);

        MyApplication.reportStreamError(CrashReporter.getInstance(), "PlayerActivity", obj.getUrl(), getClass());
        CrashReporter.getInstance().recordException(error);
    }

    /**
     * Stops the controller, EPG and clock handlers and pauses playback; setting playerState to
     * "paused" tells onResume to reload instead of starting over.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mControllerHandler != null) {
            mControllerHandler.removeCallbacksAndMessages(null);
        }
        if (mEPGHandler != null) {
            mEPGHandler.removeCallbacksAndMessages(null);
        }
        mHandler.removeCallbacks(mUpdateClockTask);
        playerState = "paused";
        if (currentPlayer != null)
            currentPlayer.pause();

    }

    /**
     * Error recovery by rebuilding: the player is released and play() starts the same channel
     * again.
     */
    @Override
    public void onRecreatePlayer() {
        releasePlayer();
        AppLog.debug("PlayerActivity onRecreatePlayer");
        play(mChannelDataModel);
    }

    /**
     * Error recovery by reloading: the stream URL is read again from stored stream data, saved on
     * the channel and prepared again.
     */
    @Override
    public void onReloadMedia() {
        mPlayer.stop();
        StreamData obj = getStreamData(mChannelDataModel.channelId);
        AppLog.debug("onReloadMedia: " + obj);
        mChannelDataModel.playbackUrl = obj.getUrl();
        prepareMediaForPlaying(mChannelDataModel.playbackUrl, mChannelDataModel);
        onRetryPrepare();
    }

    /**
     * On first resume playerState is "", so configureData starts the channel. After a pause the
     * media is prepared again, except on a PIN-protected channel, whose media only a correct PIN
     * prepares; a manual pause is kept instead of playing.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCurrentDateTime();
        // Clock and EPG checks restart here because onPause cleared them.
        mHandler.postDelayed(mUpdateClockTask, 1000);
        mEPGHandler.postDelayed(mUpdateEPG, 10000);


        // Subscribed channels also get updateMetaData again, rebinding buttons and looking up the
        // programme for the time passed while paused.
        if (playerState.equals("paused")) {
            if (mChannelDataModel != null) {
                findViewById(R.id.channelNotSubscribed).setVisibility(View.GONE);
                if (!mChannelDataModel.subscribed) {

                    findViewById(R.id.channelNotSubscribed).setVisibility(View.VISIBLE);
                    event_subscribed.setVisibility(View.VISIBLE);
                    prepareMediaForPlaying("");

                } else {
                    if (!mChannelDataModel.pinProtected) {
                        prepareMediaForPlaying(mChannelDataModel.playbackUrl, mChannelDataModel);
                    }
                    updateMetaData();
                }
                playerState = "";
            }

            // The player is paused or played directly here, so this branch expects currentPlayer
            // to be set from an earlier play().
            if (isPauseManually)
                currentPlayer.pause();
            else {
                playerState = "";
                currentPlayer.play();
            }
        } else {
            configureData();
        }
    }

    /**
     * Prepares the local player again and starts it; does nothing when no local player exists.
     */
    @Override
    public void onRetryPrepare() {
        if (mPlayer != null) {
            mPlayer.prepare();
            mPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Stores the programme window for the ticker and EPG check, sets the bar from the live time
     * and arms totalDelay. Example: 10:00–11:00 at 10:15 gives 900,000 × 100 / 3,600,000 = 25; a
     * programme whose start equals its end makes this long division throw ArithmeticException.
     */
    public void setProgress(Date startTime, Date endTime) {
        startDate = startTime;
        endDate = endTime;
        timings = new long[]{startDate.getTime(), endDate.getTime()};
        long currentposition = Calendar.getInstance().getTimeInMillis() - startDate.getTime();
        long total = endDate.getTime() - startDate.getTime();
        int progress = (int) (currentposition * 100 / total);

        mSeekbar.setProgress(progress);

        // Milliseconds until the programme end, seen from the rewound position: end 11:00, now
        // 10:30, rewindTime 0 gives 1,800,000, about 1,800 ticks; the absolute value keeps it
        // positive after the end has passed.
        totalDelay = Math.abs(endDate.getTime() - (Calendar.getInstance().getTimeInMillis() - rewindTime));

    }

    /**
     * Loads the item built from the given URL on the current player as a single item; used for
     * unsubscribed channels and catch-up URLs.
     */
    private void prepareMediaForPlaying(String streamUrl) {
        MediaItem mediaItem = AppUtils.buildPlaybackItem(streamUrl);
        mediaQueue.add(mediaItem);
        currentPlayer.setMediaItem(mediaItem);
        currentPlayer.prepare();
    }

    /**
     * Registered in onCreate for the refresh action and unregistered in onBack; on a refresh that
     * is not a failure it rebuilds the playlist from all channels and rechecks the playing
     * channel.
     */
    public class RefreshEPGData extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.welvetro.mobile.refreshEPGData")) {
                try {
                    // A "failure" result leaves the playlist and player untouched.
                    if ((intent.hasExtra("result") && intent.getStringExtra("result").equals("failure"))) {

                    } else {
                        //Refresh EPG here
                        ArrayList positions = (ArrayList) AppDataManager.getAllChannels();
                        // An empty channel list is ignored so the current playlist is not replaced
                        // with nothing.
                        if (positions.size() > 0) {
                            final int currentChannelId = mChannelDataModel.channelId;
                            final PlaylistChannel playlistChannel = new PlaylistChannel();
                            playlistChannel.add(positions);
                            // The scan runs on its own thread; handleRefreshResult posts
                            // everything that touches views back to the UI thread.
                            new Thread(() -> {
                                invokeRefreshResultTask(RefreshEPGData.this, positions, currentChannelId, playlistChannel);
                            }).start();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static void invokeRefreshResultTask(RefreshEPGData receiver, ArrayList positions, int currentChannelId, PlaylistChannel playlistChannel) {
            receiver.handleRefreshResult(positions, currentChannelId, playlistChannel);
        }

        /**
         * Scans the refreshed channels for the playing channel; when it is there the new playlist
         * replaces the old one, then a change in the channel's subscription or playback URL
         * restarts playback.
         */
        private void handleRefreshResult(ArrayList positions, int currentChannelId, PlaylistChannel playlistChannel) {
            int currentPosition = mPlaylistChannel.getCurrentPosition();

            boolean toUpdate = true;
            // Finding the playing channel sets toUpdate to false and currentPosition to -1; when
            // it is absent both keep their starting values.
            for (Object object : positions) {
                ChannelMaster channelDataModel = (ChannelMaster) object;
                if (currentChannelId == channelDataModel.channelId) {
                    if (currentPosition != -1) {
                        currentPosition = -1;
                    }
                    toUpdate = false;
                }
            }

            final int finalCurrentPosition = currentPosition;
            final boolean finalEventDeleted = toUpdate;
            // The playlist swap and any replay happen on the UI thread because play() touches
            // views and the player.
            runOnUiThread(() -> {
                if (!finalEventDeleted) {
                    int currentPlayId = mPlaylistChannel.getChannelId();
                    if (currentChannelId != currentPlayId) {
                        mPlaylistChannel = playlistChannel;
                        mPlaylistChannel.setCurrentId(mPlaylistChannel.getChannelId() + "");
                    } else {
                        mPlaylistChannel = playlistChannel;
                        mPlaylistChannel.setCurrentIndex(finalCurrentPosition);
                    }
                }

                ChannelMaster findChannel = AppDataManager.findChannel(currentChannelId);
                if (findChannel != null) {
                    // Playback restarts only when subscription or playback URL differ, so a
                    // routine refresh does not interrupt the stream.
                    if (findChannel.subscribed != mChannelDataModel.subscribed || !findChannel.playbackUrl.equals(mChannelDataModel.playbackUrl)) {
                        mChannelDataModel = findChannel;
                        play(mChannelDataModel);
                    }
                }
            });
        }
    }

}
