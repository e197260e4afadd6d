/*
 * Robolectric tests of the live player, started as the guide's full-screen button starts it.
 * prepareData adds the movie package to the account, and each test runs in a time zone where it is
 * morning, with the zone restored afterwards. fromGuide logs in, downloads two days of guide, sets
 * the channel filter and opens the guide. It then builds PlayerActivity from the last explicit
 * intent the main screen started. Swipes are sent as a down and an up touch event, and playing
 * reads the current stream URI, or "" when nothing is loaded.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import unnamed.AppPreferences;
import unnamed.EpgFragment;
import unnamed.TrackSelectionDialog;

/** The live player: a guide channel full screen, channel swipes, captions, catch-up, PIN and subscription. */
public class LivePlayerTest extends ServerTest {

    @Override
    protected void prepareData() throws java.io.IOException {
        // The account buys the movie package (Cinema One, PIN-protected); sports stays unsubscribed.
        Path users = data.resolve("users.json");
        // replaceFirst takes a regex, hence the escaped brackets; only the first account whose
        // packages are exactly ["basic"] gains "movies".
        Files.writeString(users, Files.readString(users).replaceFirst("\"packages\": \\[\"basic\"\\]", "\"packages\": [\"basic\", \"movies\"]"));
    }

    java.util.TimeZone zone;

    @org.junit.Before
    public void inTheMorning() {
        // The default zone is saved before being replaced, so restoreZone can put it back after
        // each test.
        zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(LiveTvTest.morning());
    }

    @org.junit.After
    public void restoreZone() {
        java.util.TimeZone.setDefault(zone);
    }

    static Player player(PlayerActivity activity) {
        return ((PlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    static String playing(PlayerActivity activity) {
        MediaItem item = player(activity).getCurrentMediaItem();
        // Gives "" when no item is loaded or it has no local configuration, so tests can assert
        // that nothing plays without a null check.
        return item == null || item.localConfiguration == null ? "" : item.localConfiguration.uri.toString();
    }

    /**
     * Down at fromY, up at toY 100 ms later, both at x = 200; fromY below toY is a downward swipe,
     * as in swipe(activity, 100, 600).
     */
    static void swipe(PlayerActivity activity, float fromY, float toY) throws Exception {
        View view = activity.findViewById(R.id.player_view);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, toY, 0));
        settle();
    }

    /** The player as the guide's full-screen button starts it, on the channel playing there (the first). */
    PlayerActivity fromGuide(int filter) throws Exception {
        LiveTvTest.logInAndDownload(this, 2);
        MainActivity main = LiveTvTest.openLiveTv();
        // The filter is stored before the guide opens so the guide reads it: 0 shows the
        // subscribed channels, 1 shows all of them.
        AppPreferences.putValue(filter, "EPG_FILTER");
        EpgFragment guide = LiveTvTest.openGuide(main);
        guide.getView().findViewById(R.id.exofullscreen).performClick();
        settle();
        Intent next = null;
        // Drains every started intent and keeps the last one with a component, skipping implicit
        // ones; if there is none, next stays null and the next line throws.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) if (i.getComponent() != null) next = i;
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        settle();
        return activity;
    }

    @Test
    public void aGuideChannelPlaysFullScreenAndSwipesChangeChannelWrappingAtBothEnds() throws Exception {
        PlayerActivity activity = fromGuide(0);
        // The guide's playlist: the subscribed channels 2, 4, 7 and 9.
        assertTrue(playing(activity).endsWith("/live/2/index.m3u8"));
        swipe(activity, 100, 600); // down: previous, from the first to the last
        assertTrue(playing(activity).endsWith("/live/9/index.m3u8"));
        swipe(activity, 600, 100); // up: next, from the last to the first
        assertTrue(playing(activity).endsWith("/live/2/index.m3u8"));
        swipe(activity, 600, 100);
        assertTrue(playing(activity).endsWith("/live/4/index.m3u8"));
    }

    @Test
    public void captionsTurnOnAndOffTheTrackDialogOpensAndRewindPlaysCatchUpUntilLive() throws Exception {
        PlayerActivity activity = fromGuide(0);
        assertTrue(playing(activity).endsWith("/live/2/index.m3u8"));
        activity.findViewById(R.id.caption).performClick(); // on
        assertTrue(AppPreferences.getBoolean("CC_ENABLED"));
        // Captions are checked in both places: the stored preference and the text track type in
        // the player's disabled set.
        assertFalse(player(activity).getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        // Advances the clock 700 ms between the two caption clicks.
        SystemClock.sleep(700);
        activity.findViewById(R.id.caption).performClick(); // off
        assertTrue(player(activity).getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
        assertFalse(AppPreferences.getBoolean("CC_ENABLED"));
        activity.findViewById(R.id.settings).performClick();
        settle();
        // The stream has a subtitle track: the settings button opens the track dialog.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TrackSelectionDialog));

        activity.findViewById(R.id.rewind).performClick();
        settle();
        // Rewind posts to catchup_stream and switches to a catch-up URI for channel 2.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("POST /apiv2/channels/catchup_stream")));
        assertTrue(playing(activity).endsWith("/catchup/2/30/index.m3u8"));
        SystemClock.sleep(700);
        activity.findViewById(R.id.live).performClick();
        settle();
        assertTrue(playing(activity).endsWith("/live/2/index.m3u8"));
    }

    @Test
    public void aPinProtectedChannelPlaysOnlyWithTheAccountsPin() throws Exception {
        PlayerActivity activity = fromGuide(0);
        // Stored before the swipes so the PIN dialog compares against 1234.
        AppPreferences.putValue("1234", "pin"); // as the login keeps the account's PIN
        swipe(activity, 100, 600);
        swipe(activity, 100, 600); // 2, 9, 7: Cinema One
        Dialog pin = ShadowDialog.getLatestDialog();
        assertTrue(pin.isShowing());
        // Entering 9999 is rejected: the toast shows, the dialog stays open and nothing is loaded.
        for (int i = 0; i < 4; i++) pin.findViewById(R.id.txt9).performClick();
        pin.findViewById(R.id.imgOK).performClick();
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertEquals("", playing(activity));

        // A single delete press before 1234 is enough for the entry to be accepted and channel 7
        // to play.
        pin.findViewById(R.id.imgDelete).performClick();
        for (int id : new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4}) pin.findViewById(id).performClick();
        pin.findViewById(R.id.imgOK).performClick();
        settle();
        assertFalse(pin.isShowing());
        assertTrue(playing(activity).endsWith("/live/7/index.m3u8"));
    }

    @Test
    public void anUnsubscribedChannelShowsItsOverlayInsteadOfPlaying() throws Exception {
        PlayerActivity activity = fromGuide(1); // all channels: 2, 4, 5, 7, 9
        swipe(activity, 600, 100);
        swipe(activity, 600, 100); // 5: Arena Sports
        assertEquals(View.VISIBLE, activity.findViewById(R.id.channelNotSubscribed).getVisibility());
        assertEquals("", playing(activity));
        // Checks that the stream was never requested, not just that it is not playing.
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/live/5/")));
        // The overlay goes with the next channel.
        swipe(activity, 600, 100);
        // One more swipe moves past channel 5 and hides the overlay.
        assertEquals(View.GONE, activity.findViewById(R.id.channelNotSubscribed).getVisibility());
    }
}
