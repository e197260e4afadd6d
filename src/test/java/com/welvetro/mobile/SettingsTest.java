/*
 * Opens SettingsActivity as a provisioned, logged-in demo user and works through the profile
 * preferences. The tests cover the PIN dialog that unlocks My Information, the device list, both
 * sign-out paths, the bandwidth test with its player screen, and the guide refresh run through
 * WorkManager. logInWithStyle runs after ServerTest has started the server, so provision and logIn
 * save this test's server URLs and token before any activity reads them. Each action is followed
 * by settle so network answers and posted work reach the screen before the assertions.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.activities.SettingFullPlayerActivity;
import com.welvetro.mobile.activities.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;
import unnamed.ProfileSettingsFragment;

/** Settings: the PIN-locked profile, the devices, sign-out, the bandwidth test and the guide refresh. */
public class SettingsTest extends ServerTest {

    /**
     * Set by open; shown and nextActivity read it, so they need open to have run first.
     */
    SettingsActivity activity;

    /**
     * The order matters. The device id is fixed before logIn sends it as boxid, and the pin is set
     * to 1234 before the dialog checks it. MyApplication.deviceList is static, so it is cleared to
     * drop an earlier test's list. The style is reloaded from this server and settled before any
     * screen uses it.
     */
    @Before
    public void logInWithStyle() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        AppPreferences.putValue("1234", "pin");
        MyApplication.deviceList.clear();
        MyApplication.reloadStyle(null);
        settle();
        // With a synchronous executor, enqueued work runs on the calling thread once its
        // constraints are met, which the refresh test relies on.
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApplication.instance,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    ProfileSettingsFragment open() throws Exception {
        // setup runs create, start and resume; settle then lets the fragment's first calls answer.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        return shown();
    }

    ProfileSettingsFragment shown() {
        // Looked up again on each call, so it reflects the screen shown after a tap navigates.
        return (ProfileSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.idFrameLayout);
    }

    Preference tap(ProfileSettingsFragment settings, int key) throws Exception {
        // findPreference takes the key string, so the resource is resolved first. A key not on the
        // current screen gives null, and the click throws.
        Preference preference = settings.findPreference(activity.getString(key));
        preference.performClick();
        settle();
        return preference;
    }

    Intent nextActivity() {
        Intent next = null;
        // Drains every queued start and keeps the last one, unlike SearchAppsTest's version, which
        // keeps the first. Returns null when nothing started.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) next = i;
        return next;
    }

    @Test
    public void myInformationOpensWithTheRightPinOnly() throws Exception {
        ProfileSettingsFragment settings = open();
        // The protected entry opens the PIN dialog, and the profile stays hidden until the right
        // PIN is entered.
        Preference locked = tap(settings, R.string.keyProtected);
        Preference profile = settings.findPreference(activity.getString(R.string.keyProfile));
        Dialog pin = ShadowDialog.getLatestDialog();

        // Types 9999 against the saved 1234. The digit buttons are fragment fields, while OK and
        // delete are found in the dialog.
        for (int i = 0; i < 4; i++) settings.pinDigit9.performClick();
        pin.findViewById(R.id.imgOK).performClick();
        assertEquals("You have entered invalid pin!", ShadowToast.getTextOfLatestToast());
        assertTrue(pin.isShowing());
        assertFalse(profile.isVisible());

        // One delete, then 1234. OK now closes the dialog and hides the locked entry.
        pin.findViewById(R.id.imgDelete).performClick();
        settings.pinDigit1.performClick();
        settings.pinDigit2.performClick();
        settings.pinDigit3.performClick();
        settings.pinDigit4.performClick();
        pin.findViewById(R.id.imgOK).performClick();
        settle();
        assertFalse(pin.isShowing());
        assertFalse(locked.isVisible());
        // the nested screen opens with the account's details
        PreferenceScreen details = shown().getPreferenceScreen();
        assertEquals(activity.getString(R.string.keyProfile), details.getKey());
        assertEquals("My Information", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
        // The details screen holds eight preferences, the first titled User ID.
        assertEquals(8, details.getPreferenceCount());
        assertEquals("User ID", details.getPreference(0).getTitle().toString());
    }

    @Test
    public void showAllDevicesListsTheProfilesActiveDevices() throws Exception {
        // the server's time is UTC: 10:20 there is 15:50 on a phone in India
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The default zone is JVM-wide, so the finally block restores it for later tests.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            open();
            // The first visit fetches the account's devices from /apiv2/credentials/demo.
            assertTrue(server.requests().contains("GET /apiv2/credentials/demo"));
            activity.finish();
            // the list fetched on the first visit is shown on the next
            tap(open(), R.string.keyShowAllDevices);
            PreferenceScreen devices = shown().getPreferenceScreen();
            assertEquals(activity.getString(R.string.keyShowAllDevices), devices.getKey());
            // Two entries. The second is the tablet, whose summary carries the server time
            // converted to the phone's zone.
            assertEquals(2, devices.getPreferenceCount());
            assertEquals("Acme - Tab 10", devices.getPreference(1).getTitle().toString());
            assertEquals("Last login 01 May, 2024 03:50PM", devices.getPreference(1).getSummary().toString());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aToolbarHeightInDpStillOpensTheSettings() throws Exception {
        // The style's toolbar height carries a dp suffix. The screen must still open, and open
        // returns null if the fragment is missing.
        MyApplication.styleModel.getGlobals().getToolbar().setHeight("56dp");
        assertNotNull(open());
    }

    @Test
    public void logoutAfterConfirmationClearsTheLoginAndOpensLoginScreen() throws Exception {
        // A known guide version, so the reset to "-" on logout can be seen.
        AppPreferences.putValue("12", "EPG_VERSION_PREF");
        ProfileSettingsFragment settings = open();
        tap(settings, R.string.keyLogout);
        // No must leave the server uncalled and the token in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonNo).performClick();
        settle();
        assertFalse(server.requests().contains("POST /apiv2/credentials/logout_current_device"));
        assertFalse(AppPreferences.getString2("LOGIN_TOKEN").isEmpty());

        tap(settings, R.string.keyLogout);
        // Yes calls logout_current_device, empties the token, resets the guide version, leaves no
        // channelmaster rows, opens LoginActivity and finishes this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        settle();
        assertTrue(server.requests().contains("POST /apiv2/credentials/logout_current_device"));
        assertEquals("", AppPreferences.getString2("LOGIN_TOKEN"));
        assertEquals("-", AppPreferences.getString2("EPG_VERSION_PREF"));
        assertEquals(0, GuideDownloadTest.count("channelmaster"));
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("You have successfully Logged Out.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutOfAllDevicesAfterConfirmation() throws Exception {
        // Same dialog, but Yes calls logout_all_devices and also clears the token before the login
        // screen opens.
        tap(open(), R.string.keySignOutAllDevices);
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonYes).performClick();
        settle();
        assertTrue(server.requests().contains("POST /apiv2/credentials/logout_all_devices"));
        assertEquals("", AppPreferences.getString2("LOGIN_TOKEN"));
        assertEquals(LoginActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void bandwidthTestShowsLinkSpeedsAndPlaysTheStylesStream() throws Exception {
        ProfileSettingsFragment settings = open();
        // Moves the main looper clock on five seconds, so delayed work posted while opening runs
        // before the tap.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Preference speed = tap(settings, R.string.keySpeed);
        // Both speeds are whole numbers of mbps; the pattern accepts any digits.
        assertTrue(speed.getSummary().toString().matches("Download: \\d+mbps, Upload: \\d+mbps"));
        Intent next = nextActivity();
        assertEquals(SettingFullPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The expected stream is the one this test's server serves at /bwt/bwt.m3u8.
        String url = server.baseUrl() + "/bwt/bwt.m3u8";
        assertEquals(url, next.getStringExtra("PLAYBACK_URL"));
        // Builds the player screen from the very intent that was started, so PLAYBACK_URL reaches
        // it as it would in the app.
        ActivityController<SettingFullPlayerActivity> screen = Robolectric.buildActivity(SettingFullPlayerActivity.class, next).setup();
        ExoPlayer player = (ExoPlayer) ((PlayerView) screen.get().findViewById(R.id.player_view)).getPlayer();
        assertEquals(url, player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Leaving the app pauses the stream; coming back plays it again.
        screen.pause();
        assertFalse(player.getPlayWhenReady());
        screen.resume();
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void refreshGuideDownloadsAndShowsSyncTimeAndVersions() throws Exception {
        ProfileSettingsFragment settings = open();
        Preference versions = settings.findPreference("keyCheckEPGVersion");
        // The tap shows a loading dialog that stays open until the guide work finishes.
        Preference refresh = tap(settings, R.string.keyRefresh);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        WorkManager workManager = WorkManager.getInstance(MyApplication.instance);
        // Each round marks every enqueued job's constraints as met so the synchronous executor
        // runs it, then settles. It stops once the dialog closes, and the assert below fails if
        // ten rounds were not enough.
        for (int i = 0; i < 10 && loader.isShowing(); i++) {
            for (WorkInfo info : workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
                WorkManagerTestInitHelper.getTestDriver(MyApplication.instance).setAllConstraintsMet(info.getId());
            }
            settle();
        }
        assertFalse(loader.isShowing());
        assertEquals("Last sync: " + AppPreferences.getString2("EPGLastSyncTimeShow"), refresh.getSummary().toString());
        // The saved sync time must parse as day, full month name, year, a dash, then 12-hour time
        // with AM or PM.
        assertNotNull(new java.text.SimpleDateFormat("dd MMMM, yyyy - hh:mma").parse(AppPreferences.getString2("EPGLastSyncTimeShow")));
        // The guide version is 12, a dot and eight digits; the channel version is 7.
        assertTrue(versions.getSummary().toString().matches("EPG Version: 12\\.\\d{8}, Channel Version: 7"));
    }
}
