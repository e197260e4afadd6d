/*
 * Drives one screen's playback through a local ExoPlayer and a CastPlayer, sending every control
 * call to whichever one is current. It keeps its own media item list and queue position.
 * Construction fills shared static cache and HTTP-stack singletons, builds the local player,
 * registers for pause and resume broadcasts, and picks the cast player if a session already
 * exists. Cast session callbacks switch players through setCurrentPlayer, which carries the queue,
 * index, position and play state across. Player events come back through the listener methods:
 * onPlaybackStateChanged turns state transitions into EpgPlayerCallback calls, and errors go to a
 * PlayerErrorHandler that calls back here to retry, reload or recreate.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.http.HttpEngine;
import android.os.Build;
import android.os.Looper;
import android.os.ext.SdkExtensions;

import androidx.media3.cast.CastPlayer;
import androidx.media3.cast.SessionAvailabilityListener;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.database.ExoDatabaseProvider;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.HttpEngineDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.cast.framework.CastContext;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;

public final class EpgPlayerManager implements Player.Listener,
        SessionAvailabilityListener, PlayerErrorCallback {

    /**
     * These static singletons are filled lazily by the synchronized getters and initCache, and
     * every instance shares them. Nothing in this class resets them, not even release.
     */
    public static ExoDatabaseProvider databaseProvider;
    public static CacheDataSource.Factory cache;
    public static SimpleCache downloadCache;
    public static HttpDataSource.Factory dataSourceFactory;
    public static File storageDir;
    public final ExoPlayer localPlayer;
    public final CastPlayer castPlayer;
    public final PlayerView playerView;
    public final EpgPlayerCallback listener;
    public final PlayerErrorHandler playbackCounter;
    public final Context context;
    public final EpgBroadcastReceiver broadcastReceiver = new EpgBroadcastReceiver(this, 6);
    public final CastContext castContext;
    /**
     * This is the source of truth for the queue. Whichever player becomes current receives the
     * whole list, so items added here survive a player switch.
     */
    public final ArrayList mediaItems;
    public Player currentPlayer;
    /**
     * Index of the current item in mediaItems, or -1 before playback and whenever the player is
     * idle or ended. updateQueuePosition keeps it in step.
     */
    public int queuePosition;
    /**
     * The last state onPlaybackStateChanged accepted. It stays -1 until the first event, which is
     * only recorded.
     */
    public int lastPlaybackState = -1;
    /**
     * Raised by setCurrentPlayer when it replaces an existing player. onPlaybackStateChanged reads
     * it to swallow the stop that the switch causes, then clears it.
     */
    public boolean isSwitchingPlayer = false;
    /** Set by the older full-screen player when the user presses play; nothing reads it. */
    public static boolean isPlaying;

    public EpgPlayerManager(
            final Context context,
            final EpgPlayerCallback listener,
            final PlayerView playerView,
            final CastContext castContext) {

        // initCache must run before createExoPlayer, because createExoPlayer reads the static
        // cache factory.
        initCache(context);
        this.context = context;
        this.castContext = castContext;
        this.listener = listener;
        this.playerView = playerView;
        this.mediaItems = new ArrayList<>();
        queuePosition = -1;
        playbackCounter = new PlayerErrorHandler(this);
        // This string becomes the local player's initial media item. When the local player is made
        // current, setCurrentPlayer replaces it with mediaItems.
        localPlayer = createExoPlayer(context,
                "EPGFragmentPlayer", true);
        localPlayer.addListener(this);
        MasterActivity.registerBroadcastReceiver(context, broadcastReceiver,
                new IntentFilter("com.welvetro.mobile.pausePlayer"));
        MasterActivity.registerBroadcastReceiver(context, broadcastReceiver,
                new IntentFilter("com.welvetro.mobile.resumePlayer"));
        castPlayer = new CastPlayer(castContext);
        castPlayer.setSessionAvailabilityListener(this);
        // Tunneling is also requested on the cast player's track selection parameters.
        DefaultTrackSelector.Parameters.Builder builder = new DefaultTrackSelector.Parameters.Builder(context);
        builder.setTunnelingEnabled(true);
        castPlayer.setTrackSelectionParameters(builder.build());
        castPlayer.remoteClient.playerListener = this;
        // currentPlayer is null for the first selection, so setCurrentPlayer does not treat it as
        // a switch and no changing or changed callbacks fire.
        currentPlayer = null;
        setCurrentPlayer(castPlayer.isCastSessionAvailable() ? castPlayer : localPlayer);
    }

    public EpgPlayerManager(
            final Context context,
            final EpgPlayerCallback listener,
            final PlayerView playerView,
            final CastContext castContext,
            final String mediaUrl) {

        // Same steps as the other constructor, except that mediaUrl seeds the local player,
        // tunneling is off, and the cast player keeps its default track selection parameters.
        initCache(context);
        this.context = context;
        this.castContext = castContext;
        this.listener = listener;
        this.playerView = playerView;
        this.mediaItems = new ArrayList<>();
        queuePosition = -1;
        playbackCounter = new PlayerErrorHandler(this);
        localPlayer = createExoPlayer(context,
                mediaUrl, false);
        localPlayer.addListener(this);
        MasterActivity.registerBroadcastReceiver(context, broadcastReceiver,
                new IntentFilter("com.welvetro.mobile.pausePlayer"));
        MasterActivity.registerBroadcastReceiver(context, broadcastReceiver,
                new IntentFilter("com.welvetro.mobile.resumePlayer"));
        castPlayer = new CastPlayer(castContext);
        castPlayer.setSessionAvailabilityListener(this);
        castPlayer.remoteClient.playerListener = this;
        currentPlayer = null;
        setCurrentPlayer(castPlayer.isCastSessionAvailable() ? castPlayer : localPlayer);
    }

    public static ExoPlayer createExoPlayer(
            final Context context, final String mediaUrl,
            final boolean tunnelingEnabled) {

        // DRM license requests use the shared HTTP stack chosen by getHttpDataSourceFactory.
        DefaultDrmSessionManagerProvider dialogState = new DefaultDrmSessionManagerProvider();
        dialogState.setDrmHttpDataSourceFactory(getHttpDataSourceFactory(context));
        DefaultDataSource.Factory connectionOptions = new DefaultDataSource.Factory(context);
        DefaultMediaSourceFactory providerBuilder = new DefaultMediaSourceFactory(
                connectionOptions);
        CacheDataSource.Factory cacheFactory = cache;
        // The DefaultDataSource.Factory given to the constructor is replaced here by the shared
        // cache factory, so media is read through the download cache.
        providerBuilder.setDataSourceFactory(cacheFactory);

        providerBuilder.setDrmSessionManagerProvider(dialogState);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context,
                renderersFactory, providerBuilder);
        // Seek-forward steps by 5 s.
        playerBuilder.setSeekForwardIncrementMs(5000L);
        Context applicationContext = context.getApplicationContext();
        DefaultBandwidthMeter.Builder bandwidthMeterBuilder = new DefaultBandwidthMeter.Builder(applicationContext);
        playerBuilder.setBandwidthMeter(bandwidthMeterBuilder.build());
        ExoPlayer player = playerBuilder.build();
        // The live player's sources leave subtitles unparsed (PlayerActivity), which media3 1.8
        // decodes in the text renderer only when legacy decoding is on.
        for (int i = 0; i < player.getRendererCount(); i++)
            if (player.getRenderer(i) instanceof androidx.media3.exoplayer.text.TextRenderer)
                ((androidx.media3.exoplayer.text.TextRenderer) player.getRenderer(i)).experimentalSetLegacyDecodingEnabled(true);
        DefaultTrackSelector.Parameters.Builder trackParametersBuilder = new DefaultTrackSelector.Parameters.Builder(context);
        trackParametersBuilder.setTunnelingEnabled(tunnelingEnabled);
        player.setTrackSelectionParameters(trackParametersBuilder.build());
        player.setMediaItem(MediaItem.fromUri(mediaUrl));
        player.addAnalyticsListener(new EventLogger());
        // Each player gets a fresh audio session id from the system AudioManager.
        int audioSessionId = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).
                generateAudioSessionId();
        player.setAudioSessionId(audioSessionId);
        return player;
    }

    public static synchronized ExoDatabaseProvider getDatabaseProvider(final Context context) {

        // Built from the application context, so the provider does not hold the caller's context.
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(
                    context.getApplicationContext());
        }

        return databaseProvider;
    }

    public static synchronized SimpleCache getDownloadManager(final Context context) {

        // The cache lives in a "downloads" folder with NoOpCacheEvictor, so entries are never
        // evicted. SimpleCache allows only one instance per folder, which is why this single
        // static instance is reused.
        if (downloadCache == null) {
            File downloadDirectory = getDownloadDirectory(context);
            downloadDirectory = new File(downloadDirectory, "downloads");
            downloadCache = new SimpleCache(downloadDirectory, new NoOpCacheEvictor(),
                    getDatabaseProvider(context));
        }

        return downloadCache;
    }

    public static synchronized File getDownloadDirectory(final Context context) {

        // App-specific external storage is preferred. Internal files storage is used when
        // getExternalFilesDir returns null.
        if (storageDir == null && (storageDir =
                context.getExternalFilesDir(null)) == null) {
            storageDir = context.getFilesDir();
        }

        return storageDir;
    }

    /**
     * Picks the HTTP stack on the first call and returns the same factory afterwards.
     */
    public static synchronized HttpDataSource.Factory getHttpDataSourceFactory(final Context context) {

        if (dataSourceFactory != null) {
            return dataSourceFactory;
        }

        Context applicationContext = context.getApplicationContext();

        // The platform HttpEngine needs API 30 or later plus S extension level 7. It gets the app
        // user agent, 30 s connect and read timeouts and Set-Cookie handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S) >= 7) {
            HttpEngine httpEngine = new HttpEngine.Builder(applicationContext).build();
            ExecutorService service = Executors.newSingleThreadExecutor();
            HttpEngineDataSource.Factory httpStack = new HttpEngineDataSource.Factory(httpEngine, service);
            httpStack.setUserAgent(MasterActivity.getUserAgent());
            httpStack.setConnectionTimeoutMs(30000);
            httpStack.setReadTimeoutMs(30000);
            httpStack.setHandleSetCookieRequests(true);
            return (dataSourceFactory = httpStack);
        }

        // Cronet is the second choice, used only when CronetEngineProvider returns an engine. It
        // runs on a single-thread executor with the app user agent.
        CronetEngine cronetEngine = CronetEngineProvider.createEngine(applicationContext);

        if (cronetEngine != null) {
            ExecutorService service = Executors.newSingleThreadExecutor();
            CronetStack cronetStack = new CronetStack(cronetEngine, service);
            cronetStack.userAgent = MasterActivity.getUserAgent();
            return (dataSourceFactory = cronetStack);
        }

        // The last resort is DefaultHttpDataSource. It installs a JVM-wide default CookieManager
        // that accepts cookies only from the host that set them.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
        DefaultHttpDataSource.Factory defaultStack = new DefaultHttpDataSource.Factory();
        defaultStack.setUserAgent(MasterActivity.getUserAgent());
        return (dataSourceFactory = defaultStack);
    }

    /**
     * Appends to both the list and the current player so the two stay aligned; the constructors
     * ensure currentPlayer is set by then.
     */
    public final void addMediaItem(final MediaItem mediaSource) {
        mediaItems.add(mediaSource);
        currentPlayer.addMediaItem(mediaSource);
    }

    public final synchronized void initCache(final Context context) {

        // Builds the shared factory once. Reads try the download cache first and fall back to the
        // HTTP stack. With a null write sink factory, fetched data is not written into the cache.
        // FLAG_IGNORE_CACHE_ON_ERROR sends reads upstream after a cache read error.
        if (cache == null) {
            final Context applicationContext = context.getApplicationContext();
            final DefaultDataSource.Factory connectionOptions = new DefaultDataSource.Factory(
                    applicationContext, getHttpDataSourceFactory(applicationContext));
            SimpleCache downloadManager = getDownloadManager(applicationContext);
            final CacheDataSource.Factory builder = new CacheDataSource.Factory();
            builder.setCacheKeyFactory(CacheKeyFactory.DEFAULT);
            builder.setCache(downloadManager);
            builder.setUpstreamDataSourceFactory(connectionOptions);
            builder.setCacheWriteDataSinkFactory(null);
            builder.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
            cache = builder;
        }
    }

    //region MediaPlayer controls
    public final float getVolume() {

        // While a cast session exists, only mute state is reported: 0 when muted, otherwise 1.
        // This reads the current cast session without a null check.
        if (castPlayer.isCastSessionAvailable()) {
            if (castContext.getSessionManager().getCurrentCastSession().isMute()) {
                return 0.0F;
            }

            return 1.0F;
        }

        return localPlayer.getVolume();
    }

    public final void setVolume(final float volume) {

        // Ignored while casting. Locally the value is clamped to [0, 1], so 1.5 becomes 1 and -0.2
        // becomes 0.
        if (castPlayer.isCastSessionAvailable()) {
            return;
        }

        final float normalizedVolume = Util.constrainValue(volume, 0F, 1F);
        localPlayer.setVolume(normalizedVolume);
    }

    public final void pause() {
        currentPlayer.pause();
    }

    /** The older player manager's names (LiveTVFullPlayerActivity) for the calls above and below. */
    public final void setMediaItem(final MediaItem mediaItem) {
        addMediaItem(mediaItem);
    }

    public final void prepare() {
        startPlayback();
    }

    public final void restart() {
        replayFirstItem();
    }

    public final long getPosition() {
        return currentPlayer.getCurrentPosition();
    }
    //endregion

    public final void release() {
        // Releases both players, so this manager cannot be used afterwards. The cast player's
        // listener, availability listener and remote client hook are detached before its release,
        // so no callback reaches this object.
        queuePosition = -1;
        localPlayer.setPlayWhenReady(false);
        localPlayer.stop();
        mediaItems.clear();
        localPlayer.clearVideoSurface();
        localPlayer.release();
        playerView.setPlayer(null);
        castPlayer.removeListener(this);
        castPlayer.setSessionAvailabilityListener(null);
        castPlayer.remoteClient.playerListener = null;
        castPlayer.release();

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // the exception is printed instead of propagated, after localPlayer's listener has been
        // removed.
        try {
            localPlayer.removeListener(this);
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void replayFirstItem() {

        // Does nothing on an empty list. Otherwise setMediaItem replaces the player's whole
        // playlist with just the first item and plays it from 0.
        if (mediaItems.size() > 0) {
            currentPlayer.setMediaItem((MediaItem) mediaItems.get(0));
            currentPlayer.seekTo(0);
            currentPlayer.play();
        }
    }

    public final void seekTo(final long position) {
        // Resumes playback after every seek, even if the player was paused.
        currentPlayer.seekTo(position);
        currentPlayer.play();
    }

    /**
     * Does nothing when stack is already current. Otherwise it binds the view to stack, moves the
     * queue and state from the old player, stops and empties the old player, and prepares the new
     * one.
     */
    public final void setCurrentPlayer(Player stack) {
        AppLog.log("setCurrentPlayer=" + stack);

        if (currentPlayer != stack) {
            if (currentPlayer != null) {
                isSwitchingPlayer = true;
                listener.onPlayerChanging();
            }

            playerView.setPlayer(stack);
            // Controls hide on touch only for the local player. For the cast player, a 0 timeout
            // keeps the controller from auto-hiding.
            playerView.setControllerHideOnTouch(stack == localPlayer);

            if (stack == castPlayer) {
                playerView.setControllerShowTimeoutMs(0);
                playerView.showController();
                listener.onRemoteConnection();
            } else {
                playerView.setControllerShowTimeoutMs(5000);
                playerView.setDefaultArtwork(null);
            }

            // These defaults apply when there is no old player or it has ended: index -1, a
            // position that becomes 0, and not playing.
            long position = -9223372036854775807L;
            int mediaIndex = -1;
            boolean playWhenReady = false;

            if (currentPlayer != null) {

                // State 4 is STATE_ENDED, so an ended player passes on no index, position or play
                // flag.
                if (currentPlayer.getPlaybackState() != 4) {
                    long currentPosition = currentPlayer.getCurrentPosition();
                    playWhenReady = currentPlayer.getPlayWhenReady();
                    int currentIndex = currentPlayer.getCurrentMediaItemIndex();
                    // The index is taken from queuePosition. For example, queuePosition 2 with the
                    // old player still on item 2 at 45 s restarts item 2 at 45 s. If the old
                    // player had reached item 3, item 2 starts at 0.
                    mediaIndex = queuePosition;

                    // The position only carries over when the same queue item is still playing
                    if (currentIndex == mediaIndex) {
                        position = currentPosition;
                    }
                }

                // The old player is stopped and emptied so that only one player holds and plays
                // the queue.
                currentPlayer.stop();
                currentPlayer.clearMediaItems();
            }

            if (position < 0) {
                position = 0L;
            }

            currentPlayer = stack;
            // The listener is added each time a player becomes current, so events from the cast
            // player also reach this object.
            stack.addListener(this);
            stack.setMediaItems(mediaItems, mediaIndex, position);
            stack.setPlayWhenReady(playWhenReady);
            stack.prepare();

            // onPlayerChanged fires only for a real switch. isSwitchingPlayer stays raised until
            // onPlaybackStateChanged sees the resulting stop.
            if (isSwitchingPlayer) {
                listener.onPlayerChanged();
            }
        }
    }

    public final void startPlayback() {
        // Reloads the whole queue at queuePosition from position 0. A -1 position leaves the
        // choice of start item to the player.
        currentPlayer.setMediaItems(mediaItems, queuePosition, 0);
        currentPlayer.setPlayWhenReady(true);
        currentPlayer.prepare();

        // When appState is "Background", playback is paused at once and onPlayerStart is not
        // called.
        if (MyApplication.appState.equals("Background")) {
            currentPlayer.pause();
        } else {
            currentPlayer.play();
            listener.onPlayerStart();
        }
    }

    public final void updateQueuePosition() {
        final int playbackState = currentPlayer.getPlaybackState();
        // Idle (1) and ended (4) count as no current item (-1). For example, auto-advance reports
        // 0 to 1, and the end of playback reports 1 to -1. The listener is told only when the
        // value changes.
        final int previousWindowIndex = playbackState == 1
                || playbackState == 4 ? -1 : currentPlayer.
                getCurrentMediaItemIndex();

        if (queuePosition != previousWindowIndex) {
            int oldPosition = queuePosition;
            queuePosition = previousWindowIndex;
            listener.onQueuePositionChanged(oldPosition, previousWindowIndex);
        }
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

    }

    @Override
    public void onAudioSessionIdChanged(int i) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    @Override
    public void onCastSessionAvailable() {

        // Fills MasterActivity's shared cast session from the shared CastContext if it is still
        // null, before switching.
        if (MasterActivity.mCastSession == null) {
            CastContext sharedContext = CastContext.getSharedInstance(context);
            MasterActivity.mCastSession = sharedContext.getSessionManager().getCurrentCastSession();
        }

        setCurrentPlayer(castPlayer);
    }

    @Override
    public void onCastSessionUnavailable() {
        // The listener hears of the disconnection before the local player takes over the queue.
        listener.onRemoteDisconnection();
        setCurrentPlayer(localPlayer);
    }

    @Override
    public void onCues(List cues) {

    }

    @Override
    public void onDeviceVolumeChanged(int i, boolean b) {

    }

    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onFatalError(PlaybackException e) {

        // Forwards a PlayerErrorCallback error to the screen when a listener exists.
        if (listener != null) {
            listener.onFatalError(e);
        }
    }

    @Override
    public void onIsLoadingChanged(boolean b) {

    }

    @Override
    public void onIsPlayingChanged(boolean b) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int i) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    @Override
    public void onMetadata(Metadata metadata) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean b, int i) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlaybackStateChanged(int state) {

        // STATE_READY (3) resets the error handler's retry and reload counts, so a later error
        // starts from zero.
        if (state == 3) {
            playbackCounter.retryCount = 0;
            playbackCounter.reloadCount = 0;
        }

        // The first event is only recorded, so the initial state triggers no callback.
        if (lastPlaybackState == -1) {
            lastPlaybackState = state;
        } else if (lastPlaybackState != state) {

            // Leaving ready for ended (4) or idle (1) reports onPlayerStop. The exception is a
            // player switch while a cast session exists: there the stop comes from
            // setCurrentPlayer, so the flag is cleared and nothing is reported. Every return here
            // skips updating lastPlaybackState or queuePosition in that case, and skips
            // updateQueuePosition in all cases.
            if (lastPlaybackState == 3) {

                if (state == 4 || state == 1) {

                    if (!castPlayer.isCastSessionAvailable()) {
                        listener.onPlayerStop();
                        lastPlaybackState = state;
                        return;
                    } else {
                        if (!isSwitchingPlayer) {
                            listener.onPlayerStop();
                            lastPlaybackState = state;
                            return;
                        } else {
                            isSwitchingPlayer = false;
                            return;
                        }
                    }
                } else if (state == 2) {
                    listener.onPlayerBuffering();
                }
            } else if (!castPlayer.isCastSessionAvailable()) {

                if (state == 3) {

                    if (!MyApplication.skipPlayerStart) {
                        listener.onPlayerStart();
                    }
                } else if (state == 2) {
                    listener.onPlayerBuffering();
                }
            }

            lastPlaybackState = state;
        }

        updateQueuePosition();
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {

    }

    @Override
    public void onPlayerError(PlaybackException exception) {
        // Every error goes to the handler, which decides from its counts whether to call back
        // onRetryPrepare, onReloadMedia, onRecreatePlayer or onFatalError.
        playbackCounter.handleError(exception);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException e) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition,
                                        Player.PositionInfo newPosition, int i) {
        // Fires on auto-advance to the next item, keeping queuePosition in step between state
        // changes.
        updateQueuePosition();
    }

    @Override
    public void onRecreatePlayer() {

        if (listener != null) {
            listener.onRecreatePlayer();
        }
    }

    @Override
    public void onReloadMedia() {
        // Same reload as startPlayback, but without the background check or onPlayerStart.
        currentPlayer.setMediaItems(mediaItems, queuePosition, 0);
        currentPlayer.setPlayWhenReady(true);
        currentPlayer.prepare();
    }

    @Override
    public void onRenderedFirstFrame() {

        if (listener != null) {
            // No argument is passed with the first-frame notice.
            listener.onRenderedFirstFrame(null);
        }
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onRetryPrepare() {

        // Re-prepares in place, keeping the player's items and position, and resumes.
        if (currentPlayer != null) {
            currentPlayer.prepare();
            currentPlayer.play();
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean b) {

    }

    @Override
    public void onSurfaceSizeChanged(int i, int i1) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {

    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

    }

    @Override
    public void onTracksChanged(Tracks tracks) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onCues(CueGroup cues) {

    }

    @Override
    public void onPositionDiscontinuity(final int reason) {

    }
}
