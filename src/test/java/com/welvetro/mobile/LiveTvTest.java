package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvetro.mobile.activities.LiveTVFullPlayerActivity;
import com.welvetro.mobile.activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import unnamed.AppDataManager;
import unnamed.AppPreferences;
import unnamed.DataListener;
import unnamed.EpgFragment;
import unnamed.LiveTvFragment;
import unnamed.ProgramEvent;

/** Live TV: the landing page with its preview and app buttons, and the program guide it opens. */
public class LiveTvTest extends ServerTest {

    TimeZone zone;

    /** Runs in a zone where it is nine in the morning: the guide's day has hours on both sides of now. */
    @Before
    public void inTheMorning() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(morning());
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    static TimeZone morning() {
        return TimeZone.getTimeZone(String.format(Locale.ENGLISH, "GMT%+03d:00", 9 - java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).getHour()));
    }

    /** Logs in and runs the login's download until the guide holds `days` days from today (0: the first four hours). */
    static void logInAndDownload(ServerTest test, int days) throws Exception {
        // The guide's state is static: a new process starts without it.
        AppPreferences.clearAll();
        AppDataManager.clearData();
        EpgFragment.focusedChannel = EpgFragment.playingChannel = null;
        EpgFragment.playlistChannel = null;
        AppPreferences.saveDeviceId("phone-under-test");
        test.provision();
        test.logIn();
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApplication.instance,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MyApplication.syncAppData(new DataListener() {
            @Override
            public void onSuccess(Object data) {
            }
        });
        for (int i = 0; i < 20 && newestStart() < midnight(days); i++) runQueuedWork();
    }

    /** The download waits for a network: here it has one. */
    static void runQueuedWork() throws Exception {
        for (WorkInfo info : WorkManager.getInstance(MyApplication.instance).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get())
            WorkManagerTestInitHelper.getTestDriver(MyApplication.instance).setAllConstraintsMet(info.getId());
        settle();
    }

    static long newestStart() {
        try (android.database.Cursor cursor = AppDataManager.database.getOpenHelper().getReadableDatabase().query("SELECT max(eventStart) FROM eventmaster")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    /** Midnight `days` days from today (0: a time the first run already reaches). */
    static long midnight(int days) {
        if (days == 0) return 1;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static MainActivity openLiveTv() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.liveTV);
        settle();
        return activity;
    }

    static <T> T current(MainActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The guide as the Live TV landing page's first button opens it. */
    static EpgFragment openGuide(MainActivity activity) throws Exception {
        LiveTvFragment live = current(activity);
        live.imageYondoo.performClick();
        settle();
        EpgFragment guide = current(activity);
        return guide;
    }

    static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Row n of the guide's programs (its list has the id n * 20000), laid out wide. */
    static RecyclerView programRow(int n) throws Exception {
        EpgFragment.epgGuideRecycler.scrollToPosition(n);
        settle();
        RecyclerView row = (RecyclerView) EpgFragment.epgGuideRecycler.findViewById(n * 20000);
        layOut(row, 20000, 400);
        settle();
        layOut(row, 20000, 400);
        return row;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    static String playing(unnamed.EpgPlayerManager manager) {
        return manager.currentPlayer.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** The cell of the row's program on air now. */
    static View nowCell(RecyclerView row) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < row.getChildCount(); i++) {
            ProgramEvent event = (ProgramEvent) row.getChildAt(i).getTag();
            if (event.startTime <= now && now < event.endTime) return row.getChildAt(i);
        }
        return null;
    }

    /** The channel's program on air now, from the stored guide. */
    static ProgramEvent onNow(int channelId) {
        long now = System.currentTimeMillis();
        for (ProgramEvent event : AppDataManager.getEvents(channelId, now))
            if (event.startTime <= now && now < event.endTime) return event;
        return null;
    }

    @Test
    public void landingPagePlaysThePreviewAndAButtonShowsItsApp() throws Exception {
        logInAndDownload(this, 0);
        MainActivity activity = openLiveTv();
        LiveTvFragment live = current(activity);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/yfa/app/json/live_tv_landing.json")));
        assertTrue(playing(live.playerManager).endsWith("/live/2/index.m3u8"));

        live.imagePluto.performClick();
        settle();
        assertEquals("Free movies & shows, no sign-up.", live.appInfo.getText().toString());
        assertEquals(View.VISIBLE, live.linearInfo.getVisibility());
        assertEquals(View.GONE, live.playerContainer.getVisibility());

        // The full-screen button plays the preview stream in LiveTVFullPlayerActivity.
        live.exoFullScreen.performClick();
        Intent full = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveTVFullPlayerActivity.class.getName(), full.getComponent().getClassName());
        LiveTVFullPlayerActivity player = Robolectric.buildActivity(LiveTVFullPlayerActivity.class, full).setup().get();
        settle();
        androidx.media3.common.Player p = ((androidx.media3.ui.PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        assertTrue(p.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/live/2/index.m3u8"));

        // Pause stops the seek bar's updates; play starts them again.
        java.lang.reflect.Field timer = LiveTVFullPlayerActivity.class.getDeclaredField("mSeekbarTimer");
        timer.setAccessible(true);
        player.findViewById(R.id.exopause).performClick();
        assertNull(timer.get(player));
        player.findViewById(R.id.exoplay).performClick();
        assertNotNull(timer.get(player));
    }

    @Test
    public void theGuideShowsChannelsProgramsAndPlaysTheOneOnNow() throws Exception {
        logInAndDownload(this, 2);
        EpgFragment guide = openGuide(openLiveTv());
        // The account's basic package: three subscribed channels, by number.
        assertEquals(3, EpgFragment.epgGuideRecycler.getAdapter().getItemCount());
        ProgramEvent now = onNow(101);
        assertEquals(now.title, guide.channelNameView.getText().toString());
        assertTrue(guide.channelGenreView.getText().toString().startsWith("Genre: News"));
        assertTrue(playing(guide.playerManager).endsWith("/live/2/index.m3u8"));

        // Half-hour slots from now (rounded down) to midnight.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.MINUTE, start.get(Calendar.MINUTE) > 30 ? 30 : 0);
        assertEquals(new SimpleDateFormat("hh:mma", Locale.ENGLISH).format(start.getTime()), guide.timeSlots.get(0));
        assertEquals("11:30PM", guide.timeSlots.get(guide.timeSlots.size() - 1));

        // A later program of the first channel tells when it is on.
        View later = programRow(0).getChildAt(1);
        later.performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Upcoming Program!", ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.dialogInfo)).getText().toString().startsWith(((ProgramEvent) later.getTag()).title));

        // Two channels chosen within a second: the one chosen last plays, once.
        View second = nowCell(programRow(1)), third = nowCell(programRow(2));
        second.performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        third.performClick();
        settle();
        assertEquals(1, guide.playerManager.currentPlayer.getMediaItemCount());

        // Tomorrow: 48 slots from midnight, no time line.
        RecyclerView dates = guide.dateFilterRecycler;
        layOut(dates, 2000, 200);
        findText(dates, "TOMORROW").performClick();
        assertEquals(48, guide.timeSlots.size());
        assertEquals("12:00AM", guide.timeSlots.get(0));
        assertEquals(View.GONE, guide.verticalTimeLine.getVisibility());
    }

    @Test
    public void theTimeLineMovesOnEveryFiveSecondsAndHidesWhenTheRowsScrollAway() throws Exception {
        logInAndDownload(this, 2);
        EpgFragment guide = openGuide(openLiveTv());
        RelativeLayout.LayoutParams line = (RelativeLayout.LayoutParams) guide.verticalTimeLine.getLayoutParams();
        line.leftMargin = 0;
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // channel_width plus the minutes since the first slot at event_width an hour
        android.content.res.Resources resources = guide.getResources();
        long minutes = (System.currentTimeMillis() - EpgFragment.firstEventTime) / 60000;
        int expected = (int) resources.getDimension(R.dimen.channel_width) + (int) (minutes * (resources.getDimension(R.dimen.event_width) / 60.0f));
        assertEquals(expected, ((RelativeLayout.LayoutParams) guide.verticalTimeLine.getLayoutParams()).leftMargin, resources.getDimension(R.dimen.event_width) / 60.0f);

        // A row scrolled by more than half an hour's width takes the other rows along and hides the line.
        RecyclerView first = programRow(0), second = programRow(1);
        layOut(first, 1080, 400);
        layOut(second, 1080, 400);
        View cell = second.getChildAt(second.getChildCount() - 1);
        int left = cell.getLeft(), dx = (int) resources.getDimension(R.dimen.event_width);
        first.scrollBy(dx, 0);
        settle();
        assertEquals(left - dx, cell.getLeft());
        assertEquals(View.GONE, guide.verticalTimeLine.getVisibility());
    }

    @Test
    public void aChannelWithoutProgramsShowsHourlyFillersFromTheGuidesStart() throws Exception {
        logInAndDownload(this, 2);
        AppDataManager.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM eventmaster WHERE channelId = ?", new Object[]{102});
        openGuide(openLiveTv());
        RecyclerView kids = programRow(1);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(EpgFragment.firstEventTime);
        // One filler an hour to midnight; the first one only for the part of its hour the guide shows.
        assertEquals(24 - start.get(Calendar.HOUR_OF_DAY), kids.getAdapter().getItemCount());
        ProgramEvent first = (ProgramEvent) kids.getChildAt(0).getTag(), second = (ProgramEvent) kids.getChildAt(1).getTag();
        assertEquals("Kids Club Programming", first.title);
        assertEquals(60 - start.get(Calendar.MINUTE), first.duration);
        assertEquals("Kids Club Programming", second.title);
        assertEquals(60, second.duration);
    }

    @Test
    public void theGuideFillsInWhenTheDownloadBroadcastsTheNextDay() throws Exception {
        logInAndDownload(this, 0);
        EpgFragment guide = openGuide(openLiveTv());
        // The first four hours reach no midnight: no day to show yet.
        assertEquals(0, guide.dateFilterRecycler.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, guide.epgLoaderView.getVisibility());
        for (int i = 0; i < 20 && newestStart() < midnight(2); i++) runQueuedWork();
        assertTrue(guide.dateFilterRecycler.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, guide.epgLayout.getVisibility());
    }

    @Test
    public void anUnsubscribedChannelShowsItsOverlayInsteadOfPlaying() throws Exception {
        logInAndDownload(this, 2);
        MainActivity activity = openLiveTv();
        AppPreferences.putValue(1, "EPG_FILTER"); // all channels
        EpgFragment guide = openGuide(activity);
        assertEquals(5, EpgFragment.epgGuideRecycler.getAdapter().getItemCount());
        // Arena Sports is in the sports package, which the account does not hold.
        programRow(2).getChildAt(0).performClick();
        settle();
        assertEquals(View.VISIBLE, guide.notSubscribedView.getVisibility());
        assertEquals(null, guide.playerManager);
    }
}
