/*
 * A Robolectric test that logs in, starts the app's data sync and checks that the channel list,
 * streams and guide reach the database. WorkManager runs in test mode on a synchronous executor.
 * The loop marks every queued job's constraints as met and settles, until the event table gains
 * rows or 20 rounds pass. The server's request log and table row counts are then checked.
 */
package com.welvetro.mobile;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;

import unnamed.AppDataManager;
import unnamed.AppPreferences;
import unnamed.DataListener;

/** After login the program downloads the channel list, its streams and the guide into the database. */
public class GuideDownloadTest extends ServerTest {

    static int count(String table) {
        // The table name is joined into the SQL, so only the fixed table names below are passed;
        // try-with-resources closes the cursor even if the read throws.
        try (Cursor cursor = AppDataManager.database.getOpenHelper().getReadableDatabase().query("SELECT count(*) FROM " + table)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void loginSyncStoresChannelsStreamsAndGuide() throws Exception {
        AppPreferences.saveDeviceId("phone-under-test");
        provision();
        logIn();
        // The synchronous executor makes each job run on the calling thread as soon as its
        // constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(MyApplication.instance,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        MyApplication.syncAppData(new DataListener() {
            @Override
            public void onSuccess(Object data) {
            }
        });
        // the download waits for a network: here it has one
        WorkManager workManager = WorkManager.getInstance(MyApplication.instance);
        // At most 20 rounds; if eventmaster is still empty after them, the last assertion fails
        // instead of the test hanging.
        for (int i = 0; i < 20 && count("eventmaster") == 0; i++) {
            for (WorkInfo info : workManager.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()) {
                WorkManagerTestInitHelper.getTestDriver(MyApplication.instance).setAllConstraintsMet(info.getId());
            }
            settle();
        }
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/apiv2/channels/list_channels")));
        assertTrue(count("channelmaster") > 0);
        assertTrue(count("streammaster") > 0);
        assertTrue(count("eventmaster") > 0);
    }
}
