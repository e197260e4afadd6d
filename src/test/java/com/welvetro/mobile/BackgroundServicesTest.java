/*
 * Robolectric tests of BackgroundServices, with the server from ServerTest recording the requests.
 * Before each test a device id is saved, the device is provisioned and logged in, and WorkManager
 * gets a synchronous executor so enqueued work shows up at once. The tests check which requests
 * the service sends and whether the FetchChannelList unique work is queued. They also check the
 * delays of the scheduled checks, whose tasks they can run directly.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.welvetro.mobile.activities.DialogActivity;
import com.welvetro.mobile.activities.LoginActivity;
import com.welvetro.mobile.services.BackgroundServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AppPreferences;

/** The background service started after login: token check, guide download and its delayed checks. */
public class BackgroundServicesTest extends ServerTest {

    ServiceController<BackgroundServices> controller;

    @Before
    public void logInAndPrepareWork() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApplication.instance,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
    }

    @After
    public void stopService() {
        if (controller != null) controller.destroy();
    }

    BackgroundServices start() throws Exception {
        // The service is only created, not started with an intent, so everything the tests check
        // follows from onCreate.
        controller = Robolectric.buildService(BackgroundServices.class).create();
        settle();
        return controller.get();
    }

    /** A guide synced days ago at this version. */
    void guideSynced(int daysAgo, String version) {
        AppPreferences.putValue("Complete", "isEPGDownloaded");
        AppPreferences.putValue(version, "EPG_VERSION_PREF");
        AppPreferences.putValue("7", "CHANNEL_VERSION_PREF");
        // daysAgo * 86400000 ms is whole days, so 2 days is 172800000 ms; the long literal keeps
        // the product from overflowing int.
        AppPreferences.putValue(new SimpleDateFormat("dd MMMM, yyyy - hh:mma")
                .format(System.currentTimeMillis() - daysAgo * 86400000L), "EPGLastSyncTime");
    }

    boolean downloadQueued() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(MyApplication.instance).getWorkInfosForUniqueWork("FetchChannelList").get();
        // Queued means the unique work exists and its first entry has not finished; with no work
        // at all it is false.
        return !infos.isEmpty() && !infos.get(0).getState().isFinished();
    }

    static boolean delayedBetween(ScheduledFuture<?> task, int fromMinutes, int toMinutes) {
        long delay = ((Delayed) task).getDelay(TimeUnit.SECONDS);
        // The lower end is one minute below fromMinutes, so for 6 to 9 a delay from 301 to 540 s
        // passes.
        return delay > fromMinutes * 60L - 60 && delay <= toMinutes * 60L;
    }

    @Test
    public void startChecksTokenDownloadsGuideAndSchedulesChecks() throws Exception {
        BackgroundServices service = start();
        assertTrue(server.requests().contains("GET /apiv2/credentials/demo"));
        assertTrue(downloadQueued());
        assertTrue(delayedBetween(service.subscriptionCheckTask, 6, 9));
        assertTrue(delayedBetween(service.epgVersionCheckTask, 6, 9));
        // the profile check follows a token that holds
        assertTrue(delayedBetween(service.profileTask, 3, 5));
    }

    @Test
    public void delayedChecksRefreshProfileVersionsAndSubscription() throws Exception {
        // A guide synced today at an old version: no download at start, but the version check
        // should queue one.
        guideSynced(0, "12.old");
        // A stale pin that the profile refresh is expected to replace with 1234.
        AppPreferences.putValue("0000", "pin");
        BackgroundServices service = start();
        assertFalse(downloadQueued());
        server.clearRequests();
        ((Runnable) service.profileTask).run();
        ((Runnable) service.epgVersionCheckTask).run();
        ((Runnable) service.subscriptionCheckTask).run();
        settle();
        assertTrue(server.requests().contains("GET /apiv2/credentials/demo"));
        assertEquals("1234", AppPreferences.getString2("pin"));
        assertTrue(server.requests().contains("POST /apiv2/channels/version_data"));
        assertTrue(downloadQueued());
        // the account holds no paid package
        assertTrue(server.requests().contains("POST /apiv2/customer_app/subscription"));
        assertEquals("No active subscription", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldGuideIsDownloadedAgainOnlyWhenItsVersionChanged() throws Exception {
        // First pass: the stored version 12 plus today's yyyyMMdd matches, so the two-day-old
        // guide is not downloaded. Second pass: 12.old differs, and the download is queued.
        guideSynced(2, "12." + new SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
        start();
        assertTrue(server.requests().contains("POST /apiv2/channels/version_data"));
        assertFalse(downloadQueued());
        // Destroyed by hand so the second start gets a fresh service, and @After then destroys
        // only the second one.
        controller.destroy();

        guideSynced(2, "12.old");
        start();
        assertTrue(downloadQueued());
    }

    @Test
    public void refusedTokenLeadsToTheLogin() throws Exception {
        guideSynced(2, "12.old");
        // Logging this device out on the server first makes the service's token check fail.
        post("/apiv2/credentials/logout_current_device", AppPreferences.getString2("LOGIN_TOKEN"), "device_id=");
        BackgroundServices service = start();
        // No profile check is scheduled after a refused token, and no guide download is queued.
        assertNull(service.profileTask);
        assertFalse(downloadQueued());
        Intent message = shadowOf(MyApplication.instance).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), message.getComponent().getClassName());
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, message).setup().get();
        assertEquals("Your session has ended. Please log in again.", ((TextView) dialog.findViewById(R.id.dialogMessage)).getText().toString());
        dialog.findViewById(R.id.dialogOK).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        // OK on the logout dialog must also clear the stored login token.
        assertEquals("", AppPreferences.getString2("LOGIN_TOKEN"));
    }
}
