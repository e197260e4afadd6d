/*
 * Fills the media notification's title and text from the player's current MediaItem metadata,
 * falling back to the service's detailModel when there is no item or the field is missing. The
 * title, text and content intent all read detailModel at call time, so they follow whatever the
 * service holds when the notification is rebuilt. No large icon is supplied.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerNotificationManager;

import com.welvetro.mobile.activities.PlaybackActivity;
import com.welvetro.mobile.services.PlayerService;

/**
 * What PlayerService's media notification shows: the current item's title and description (the
 * service's title when the item has none), and a tap that reopens PlaybackActivity on the same
 * playlist with fromNotification set.
 */
public final class MusicDescriptionAdapter implements PlayerNotificationManager.MediaDescriptionAdapter {

    final PlayerService service;

    public MusicDescriptionAdapter(PlayerService service) {
        this.service = service;
    }

    @Override
    public CharSequence getCurrentContentTitle(Player player) {
        MediaItem item = player.getCurrentMediaItem();
        if (item != null && item.mediaMetadata.title != null) {
            return item.mediaMetadata.title;
        }
        // This is reached when there is no current item or its metadata has no title. The empty
        // string is used only when detailModel itself is null; getTitle() is returned as it is.
        return service.detailModel != null ? service.detailModel.getTitle() : "";
    }

    @Override
    public PendingIntent createCurrentContentIntent(Player player) {
        Intent intent = new Intent(service, PlaybackActivity.class)
                .putExtra("data", service.detailModel)
                .putExtra("fromNotification", true)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the extras of one shared
        // PendingIntent instead of making a new one. SINGLE_TOP lets a PlaybackActivity already on
        // top take the intent rather than stacking a second copy.
        return PendingIntent.getActivity(service, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public CharSequence getCurrentContentText(Player player) {
        MediaItem item = player.getCurrentMediaItem();
        if (item != null && item.mediaMetadata.description != null) {
            return item.mediaMetadata.description;
        }
        return service.detailModel != null ? service.detailModel.getOverview() : "";
    }

    @Override
    public Bitmap getCurrentLargeIcon(Player player, PlayerNotificationManager.BitmapCallback callback) {
        // Returning null without ever calling the callback means no large icon is shown.
        return null;
    }
}
