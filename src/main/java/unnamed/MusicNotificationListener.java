package unnamed;

import android.app.Notification;

import androidx.media3.ui.PlayerNotificationManager;

import com.welvetro.mobile.services.PlayerService;

/**
 * Keeps PlayerService in the foreground while its media notification is ongoing (the player is
 * playing or about to), and lets the service go when the notification is dismissed.
 */
public final class MusicNotificationListener implements PlayerNotificationManager.NotificationListener {

    final PlayerService service;

    public MusicNotificationListener(PlayerService service) {
        this.service = service;
    }

    @Override
    public void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        if (ongoing) {
            service.startForeground(notificationId, notification);
        } else {
            service.stopForeground(false);
        }
    }

    @Override
    public void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        service.stopForeground(true);
        service.stopSelf();
    }
}
