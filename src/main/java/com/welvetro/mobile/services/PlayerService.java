/*
 * Hosts a bound media service around one ExoPlayer. onCreate builds the player with a track
 * selector, default renderers and a media-source factory over DefaultDataSource, and ties it to a
 * media3 notification. Clients bind to get the PlayerBinder, and onStartCommand stores the
 * parcelable start model in detailModel. onDestroy detaches the notification, releases the player
 * and leaves the player field null.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerNotificationManager;
import androidx.media3.exoplayer.ExoPlayer;
import unnamed.MediaObserver;
import unnamed.PlayerBinder;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import unnamed.MusicNotificationListener;
import unnamed.MusicDescriptionAdapter;

public class PlayerService extends Service {
    public static final int defaultValue = 0;
    /**
     * The binder, notification listener and description adapter are built once per service
     * instance, and each one receives this service.
     */
    public final PlayerBinder binder = new PlayerBinder(this);
    public final MusicNotificationListener notificationListener = new MusicNotificationListener(this);
    public final MusicDescriptionAdapter mediaSessionCallback = new MusicDescriptionAdapter(this);
    public YondooDetailModel detailModel;
    public DefaultTrackSelector playerFactory;
    public ExoPlayer player;
    public PlayerNotificationManager notificationManager;

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        DefaultDataSource.Factory dao = new DefaultDataSource.Factory(this);
        playerFactory = new DefaultTrackSelector(this);
        DefaultTrackSelector.Parameters.Builder defaultParameters = new DefaultTrackSelector.Parameters.Builder();

        // false keeps renderer index 2 enabled. These parameters are applied to the selector
        // before it is handed to the builder.
        defaultParameters.setRendererDisabled(2, false);

        playerFactory.setParameters(defaultParameters.build());
        DefaultRenderersFactory dataSourceFactory = new DefaultRenderersFactory(getApplicationContext());
        DefaultMediaSourceFactory wrappedDao = new DefaultMediaSourceFactory(dao);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(this, dataSourceFactory);
        builder.setMediaSourceFactory(wrappedDao);
        DefaultTrackSelector playerFactoryCopy = playerFactory;
        builder.setTrackSelector(playerFactoryCopy);

        // Seek back and seek forward each move 10000 ms, which is 10 seconds.
        builder.setSeekBackIncrementMs(10000);

        builder.setSeekForwardIncrementMs(10000);

        // release() waits up to 20000 ms (20 seconds) for the playback thread before giving up.
        builder.setReleaseTimeoutMs(20000);
        player = builder.build();

        MediaObserver listener = new MediaObserver(2);
        player.addListener(listener);

        String notification_description = getResources().getString(R.string.app_name) + " Music Channel";
        // The third argument is the notification channel id, here the app name plus " Music
        // Channel". 1111111 is the notification id.
        PlayerNotificationManager.Builder defaultConfig = new PlayerNotificationManager.Builder(this, 1111111, notification_description);

        // These values replace the builder's media3 defaults. The stop, previous and next icons
        // keep the media3 ones.
        defaultConfig.setNotificationListener(notificationListener);
        defaultConfig.setMediaDescriptionAdapter(mediaSessionCallback);
        defaultConfig.setSmallIconResourceId(R.mipmap.ic_launcher);
        defaultConfig.setPlayActionIconResourceId(R.drawable.ic_action_play);
        defaultConfig.setPauseActionIconResourceId(R.drawable.ic_action_pause);
        defaultConfig.setFastForwardActionIconResourceId(R.drawable.ic_action_forward);
        defaultConfig.setRewindActionIconResourceId(R.drawable.ic_action_backward);

        // The channel's visible name and its description both use the app_name string.
        defaultConfig.setChannelNameResourceId(R.string.app_name);
        defaultConfig.setChannelDescriptionResourceId(R.string.app_name);

        PlayerNotificationManager notification = defaultConfig.build();

        notificationManager = notification;
        // From here on, the manager posts and updates the notification from this player's state.
        notificationManager.setPlayer(player);

        // PRIORITY_MAX only affects ordering on platforms that use notification priority rather
        // than channel importance.
        notificationManager.setPriority(NotificationCompat.PRIORITY_MAX);

        // This flag and the three below add next, previous, fast-forward and rewind buttons to the
        // notification.
        notificationManager.setUseNextAction(true);

        notificationManager.setUsePreviousAction(true);

        notificationManager.setUseFastForwardAction(true);

        notificationManager.setUseRewindAction(true);

    }

    @Override
    public final void onDestroy() {
        try {
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
                player.clearMediaItems();
                player.clearVideoSurface();
                // The manager is detached before release, so it stops reading a released player.
                // Clearing the media items and the surface first drops the references the player
                // holds.
                notificationManager.setPlayer(null);
                player.release();
                // null marks the player as released, so a second onDestroy skips this block.
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // true also removes the notification that this service posted as a foreground
        // notification.
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A non-null start intent must carry extras with a "data" parcelable, because both are read
        // without a check.
        if (intent != null) {
            // Each start overwrites detailModel with the model from the latest intent.
            detailModel = intent.getExtras().getParcelable("data");
            intent.getIntExtra("trackIndex", 0);
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
