/*
 * Tests the details screen's trailer and its Watch Now button, reaching each details screen
 * through the Screens helpers (login, Home tab, tap a row's tile, open the started screen). A
 * trailer is first checked with a HEAD request; only one that passes is fetched with GET and
 * played. A playing trailer can move into FullPlayerActivity, whose pause, play and shrink
 * controls are checked. Watch Now either opens a provider's app through a VIEW intent, or opens
 * PlaybackActivity with PlayerService, which Screens.playback binds and starts by hand. Server
 * requests are matched on method and exact path.
 */
package com.welvetro.mobile;

import static com.welvetro.mobile.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.FullPlayerActivity;
import com.welvetro.mobile.activities.PlaybackActivity;
import com.welvetro.mobile.services.PlayerService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The trailer (its HEAD check, the full-screen player) and Watch Now (the provider's app, or the playlist player and its service). */
public class PlaybackTest extends ServerTest {


    /**
     * The player attached to the PlayerView with the given id, or null when none has been set.
     */
    static Player player(Activity activity, int playerView) {
        return ((PlayerView) activity.findViewById(playerView)).getPlayer();
    }

    /**
     * Returns null instead of throwing when no player exists, as for a trailer that failed its
     * check.
     */
    static MediaItem item(Activity activity, int playerView) {
        return player(activity, playerView) == null ? null : player(activity, playerView).getCurrentMediaItem();
    }

    /**
     * True when any request the server recorded has exactly this method and path; query strings or
     * other paths do not match.
     */
    boolean received(String method, String path) {
        return server.received().stream().anyMatch(s -> s.method().equals(method) && s.path().equals(path));
    }

    @Test
    public void theTrailerIsCheckedThenPlaysHereAndFullScreen() throws Exception {
        DetailsActivity details = Screens.details(this, "Orbit TV", 0);
        String trailer = server.baseUrl() + "/vod/trailer/m-orbit-1/index.m3u8";
        assertTrue(received("HEAD", "/vod/trailer/m-orbit-1/index.m3u8"));
        // The media id joins the title id and the row name with "$$", as in "m-orbit-1$$Orbit TV".
        assertEquals("m-orbit-1$$Orbit TV", item(details, R.id.playerView).mediaId);
        assertEquals(trailer, item(details, R.id.playerView).localConfiguration.uri.toString());
        assertTrue(received("GET", "/vod/trailer/m-orbit-1/index.m3u8"));
        assertEquals(Player.STATE_READY, player(details, R.id.playerView).getPlaybackState());
        assertTrue(player(details, R.id.playerView).getPlayWhenReady());
        // A thumbnail alpha of 0 means it is hidden while the trailer plays; the failing case
        // below expects alpha 1.
        assertEquals(0f, details.findViewById(R.id.exo_thumbnail).getAlpha(), 0f);

        details.findViewById(R.id.exoFullscreen).performClick();
        FullPlayerActivity full = Screens.open(FullPlayerActivity.class, Screens.started(details));
        assertEquals(trailer, item(full, R.id.player_view).localConfiguration.uri.toString());
        // mSeekbarTimer is private, so reflection reads it: null after pause, set again after
        // play.
        java.lang.reflect.Field timer = FullPlayerActivity.class.getDeclaredField("mSeekbarTimer");
        timer.setAccessible(true);
        full.findViewById(R.id.exopause).performClick();
        assertFalse(player(full, R.id.player_view).getPlayWhenReady());
        assertNull(timer.get(full));
        // play again restarts the seek bar's updates
        full.findViewById(R.id.exoplay).performClick();
        assertNotNull(timer.get(full));
        full.findViewById(R.id.exopause).performClick();
        // Shrink finishes with RESULT_OK and a result holding POSITION. isPause is true because
        // the player was paused just before.
        full.findViewById(R.id.exoShrink).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertTrue(shadowOf(full).getResultIntent().hasExtra("POSITION"));
        assertTrue(shadowOf(full).getResultIntent().getBooleanExtra("isPause", false));
    }

    @Test
    public void aTrailerThatFailsItsCheckIsNotPlayed() throws Exception {
        DetailsActivity details = Screens.details(this, "Reel Shorts", 0);
        assertTrue(received("HEAD", "/vod/trailer/m-reel-1/index.m3u8"));
        assertFalse(received("GET", "/vod/trailer/m-reel-1/index.m3u8"));
        assertNull(item(details, R.id.playerView));
        assertEquals(1f, details.findViewById(R.id.exo_thumbnail).getAlpha(), 0f);
    }

    @Test
    public void watchNowOpensTheProvidersAppWhenItIsInstalled() throws Exception {
        DetailsActivity details = Screens.details(this, "Orbit TV", 0);
        // With activity checking on, an intent no installed activity resolves cannot start. The
        // first click therefore starts nothing and shows provider_not_found formatted with the row
        // name "Orbit TV".
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        details.findViewById(R.id.btnWatchNow).performClick();
        assertNull(Screens.started(details));
        assertEquals(String.format(details.getString(R.string.provider_not_found), "Orbit TV"), ShadowToast.getTextOfLatestToast());

        ComponentName app = new ComponentName("com.example.orbittv", "com.example.orbittv.Watch");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("orbittv");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
        details.findViewById(R.id.btnWatchNow).performClick();
        assertEquals(Uri.parse("orbittv://watch/m-orbit-1"), Screens.started(details).getData());
    }

    @Test
    public void watchNowPlaysADirectPlayTitleWithItsPlaylistInThePlayerService() throws Exception {
        // n = 1 is the second tile of the NPR row, the direct-play title whose Watch Now starts
        // PlaybackActivity.
        DetailsActivity details = Screens.details(this, "NPR", 1);
        details.findViewById(R.id.btnWatchNow).performClick();
        Intent playback = Screens.started(details);
        assertEquals(PlaybackActivity.class.getName(), playback.getComponent().getClassName());

        // Screens.playback binds PlayerService by hand and replays its start intent, since the
        // screen's own bind is not served automatically.
        Screens.Playback player = Screens.playback(playback);
        PlaybackActivity screen = player.screen();
        PlayerService service = player.service();
        assertEquals("m-npr-2", service.player.getCurrentMediaItem().mediaId);
        assertEquals("Science Hour", text(screen, R.id.player_title));
        assertTrue(received("GET", "/vod/m-npr-2/index.m3u8"));
        // The service's notification, read under its id from the notification manager, must carry
        // at least one action.
        android.app.Notification notification = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(android.app.NotificationManager.class)).getNotification(1111111);
        assertTrue(notification.actions.length > 0);

        // MoveNext goes from m-npr-2 to m-npr-1, the next item in the playlist the service
        // received.
        screen.findViewById(R.id.MoveNext).performClick();
        settle();
        assertEquals("m-npr-1", service.player.getCurrentMediaItem().mediaId);
    }
}
