package com.welvetro.mobile.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.SparseBooleanArray;

import com.welvetro.mobile.R;
import com.welvetro.mobile.model.welvetro.YondooDetailModel;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.SelectionOverrides;
import unnamed.PlayerTrackSelector;
import unnamed.Dao;
import unnamed.NotificationChannels;
import unnamed.InstanceSupplier;
import unnamed.Preconditions;
import unnamed.DaoWrapper;
import unnamed.NotificationConfig;
import unnamed.MusicPlayer;
import unnamed.PlayerNotificationController;
import unnamed.MediaObserver;
import unnamed.DrmLicenseBuilder;
import unnamed.PlayerBinder;
import unnamed.DrmLicenseResolver;
import unnamed.PlayerBuilder;
import unnamed.MediaDataSourceFactory;
import unnamed.TrackSelectionParametersBuilder;
import unnamed.PlaybackMode;
import unnamed.TrackSelectionParameters;
import unnamed.CompatImplLegacy;
import unnamed.MusicNotificationListener;
import unnamed.MusicDescriptionAdapter;

/**
 * Bound service that owns the music player and its media notification. Clients reach it through
 * binder.
 */
public class PlayerService extends Service {
    public static final int defaultValue = 0;
    public final PlayerBinder binder = new PlayerBinder(this);
    public final MusicNotificationListener notificationListener = new MusicNotificationListener(this);
    public final MusicDescriptionAdapter mediaSessionCallback = new MusicDescriptionAdapter(this);
    public YondooDetailModel detailModel;
    public PlayerTrackSelector playerFactory;
    public MusicPlayer player;
    public PlayerNotificationController notificationManager;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Dao dao = new Dao(this);
        playerFactory = new PlayerTrackSelector(this);
        DrmLicenseBuilder drmLicenseBuilder = DrmLicenseResolver.DEFAULT;
        PlaybackMode playbackMode = PlaybackMode.DEFAULT;
        SelectionOverrides selectionOverrides = SelectionOverrides.DEFAULT;
        new HashMap<>();
        new HashSet<>();
        TrackSelectionParametersBuilder defaultParameters = new TrackSelectionParametersBuilder();

        SparseBooleanArray rendererDisabledFlags = defaultParameters.rendererDisabledFlags;
        // Clears the disabled flag for renderer index 2, so that renderer is enabled in the
        // parameters applied next.
        if (rendererDisabledFlags.get(2)) {
            rendererDisabledFlags.delete(2);
        }

        playerFactory.setParameters(new TrackSelectionParameters(defaultParameters));
        MediaDataSourceFactory dataSourceFactory = new MediaDataSourceFactory(getApplicationContext());
        DaoWrapper wrappedDao = new DaoWrapper(dao);

        PlayerBuilder builder = new PlayerBuilder(this, dataSourceFactory);
        // Each builder setting is guarded and fails once build has run, so all settings must come
        // before build().
        Preconditions.checkState(!builder.buildCalled);
        builder.sourceSupplier = new InstanceSupplier(wrappedDao, 1);
        PlayerTrackSelector playerFactoryCopy = playerFactory;
        Preconditions.checkState(!builder.buildCalled);
        // getClass() throws NullPointerException if the selector is null, before it is wrapped in
        // a supplier.
        playerFactoryCopy.getClass();
        builder.trackSelectorSupplier = new InstanceSupplier(playerFactoryCopy, 2);
        Preconditions.checkState(!builder.buildCalled);

        // 10000 ms gives a 10 s seek step back and forward.
        builder.seekBackIncrementMs = 10000;
        Preconditions.checkState(!builder.buildCalled);

        builder.seekForwardIncrementMs = 10000;
        Preconditions.checkState(!builder.buildCalled);

        // 20000 ms means release waits up to 20 s.
        builder.releaseTimeoutMs = 20000;
        player = builder.build();

        MediaObserver listener = new MediaObserver(2);
        player.addListener(listener);

        String notification_description = getResources().getString(R.string.app_name) + " Music Channel";
        NotificationConfig defaultConfig = new NotificationConfig();
        defaultConfig.playlistNavigator = new CompatImplLegacy(10);
        defaultConfig.smallIconResourceId = R.drawable.exo_notification_small_icon;
        defaultConfig.playDrawableResourceId = R.drawable.exo_notification_play;
        defaultConfig.pauseDrawableResourceId = R.drawable.exo_notification_pause;
        defaultConfig.rewindDrawableResourceId = R.drawable.exo_notification_rewind;
        defaultConfig.fastforwardDrawableResourceId = R.drawable.exo_notification_fastforward;

        // These values take precedence, because the controller is built from the final field
        // values. The stop, previous and next icons are passed directly below.
        defaultConfig.notificationListener = notificationListener;
        defaultConfig.playlistNavigator = mediaSessionCallback;
        defaultConfig.smallIconResourceId = R.mipmap.ic_launcher;
        defaultConfig.playDrawableResourceId = R.drawable.ic_action_play;
        defaultConfig.pauseDrawableResourceId = R.drawable.ic_action_pause;
        defaultConfig.fastforwardDrawableResourceId = R.drawable.ic_action_forward;
        defaultConfig.rewindDrawableResourceId = R.drawable.ic_action_backward;

        // The channel must exist before the controller posts to it on Android 8 and later. The
        // same description string is passed to both.
        NotificationChannels.createChannel(
                this,
                notification_description,
                R.string.app_name,
                R.string.app_name);

        PlayerNotificationController notification = new PlayerNotificationController(
                this,
                notification_description,
                1111111,
                defaultConfig.playlistNavigator,
                defaultConfig.notificationListener,
                defaultConfig.smallIconResourceId,
                defaultConfig.playDrawableResourceId,
                defaultConfig.pauseDrawableResourceId,
                R.drawable.exo_notification_stop,
                defaultConfig.rewindDrawableResourceId,
                defaultConfig.fastforwardDrawableResourceId,
                R.drawable.exo_notification_previous,
                R.drawable.exo_notification_next);

        notificationManager = notification;
        notificationManager.setPlayer(player);

        // For each setting below, the field changes only if it differs. A redraw is posted only
        // when the notification is already showing. The hasMessages check merges repeated redraw
        // requests into one pending message.
        if (notificationManager.priority != 2) {
            notificationManager.priority = 2;
            if (notificationManager.isNotificationStarted) {
                Handler handler = notificationManager.mainHandler;

                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        if (!notificationManager.useNextAction) {
            notificationManager.useNextAction = true;
            if (notificationManager.isNotificationStarted) {
                Handler handler = notificationManager.mainHandler;

                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        if (!notificationManager.usePreviousAction) {
            notificationManager.usePreviousAction = true;
            if (notificationManager.isNotificationStarted) {
                Handler handler = notificationManager.mainHandler;

                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        if (!notificationManager.useFastForwardAction) {
            notificationManager.useFastForwardAction = true;
            if (notificationManager.isNotificationStarted) {
                Handler handler = notificationManager.mainHandler;

                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

        if (!notificationManager.useRewindAction) {
            notificationManager.useRewindAction = true;
            if (notificationManager.isNotificationStarted) {
                Handler handler = notificationManager.mainHandler;

                if (!handler.hasMessages(1)) {
                    handler.sendEmptyMessage(1);
                }
            }
        }

    }

    @Override
    public final void onDestroy() {
        try {
            // Playback is stopped and the session released before the notification is detached and
            // the player released. Nulling the field makes a repeated call skip this block.
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
                player.clearMediaItems();
                player.releaseSession();
                notificationManager.setPlayer(null);
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even if releasing the player threw, so the foreground notification is always
        // removed.
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The start intent must carry extras with a "data" parcelable, because both are read
        // without a check.
        detailModel = intent.getExtras().getParcelable("data");
        intent.getIntExtra("trackIndex", 0);
        return super.onStartCommand(intent, flags, startId);
    }


}
