/*
 * Android service that, when created, reads the stored EPG status and either clears local data and
 * requests the EPG over the network, stops itself, or starts a background sync thread. The static
 * instance field lets other code reach the running service: onCreate sets it, and onDestroy and
 * stopIfDone clear it. fetchEpg sends the request and passes the response to EpgCallback.
 * saveChannelStreams collects a channel's HLS, MPEG and smooth-streaming entries, upper-cases
 * their type and profile, keeps those that AppDataManager.shouldInsertStream accepts, and writes
 * them in one database transaction.
 */
package com.welvetro.mobile.services;

import unnamed.ApiService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import callback.EpgCallback;

import unnamed.AppPreferences;

import com.welvetro.mobile.model.epg.ChannelDataModel;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.HttpClients;

import retrofit2.Call;

import sync.SyncRunnable;

import unnamed.AppDataManager;
import unnamed.FilterRegistry;
import unnamed.StreamData;

public class EPGDownloadService extends Service {

    /**
     * Holds the request set by fetchEpg, and stays null until fetchEpg runs; it is public so other
     * code can reach the request while it is pending.
     */
    public Call<String> subscription = null;
    /**
     * Static so code outside the service, such as callbacks, can reach the running service; it is
     * null when no service is live.
     */
    public static EPGDownloadService instance;

    /**
     * Does nothing when no instance is set, and clears the field after stopSelf, so a second call
     * does not stop the service again.
     */
    public static void stopIfDone() {
        if (instance != null) {
            instance.stopSelf();
            instance = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    public final void startSync(boolean forceSync) {
        // Runs the sync on a new thread rather than on the thread that called onCreate.
        Thread thread = new Thread(new SyncRunnable(2, this, forceSync));
        thread.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any branch runs, so the stopIfDone call further down can find this service.
        instance = this;

        String isEpgDownloaded = AppPreferences.getString("isEPGDownloaded");
        // An empty status means no download has been recorded, and the removed flag forces a fresh
        // download; both cases clear local data before fetching again.
        if (AppPreferences.getBoolean("isEPGDataRemoved") || isEpgDownloaded.isEmpty()) {
            AppDataManager.reset();
            String userToken = AppPreferences.getString("LOGIN_TOKEN");

            fetchEpg(userToken);
        } else {
            // A status of "Complete" stops the service at once and "Fetching" resumes syncing; any
            // other value leaves the service running with no work started.
            if (isEpgDownloaded.equalsIgnoreCase("Complete")) {
                stopIfDone();
            } else if (isEpgDownloaded.equalsIgnoreCase("Fetching")) {
                long epgStartDate = AppPreferences.getLong("EPG_Start_Date");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(epgStartDate);
                Calendar c = Calendar.getInstance();
                // Whole days from now until the stored start date, with integer division
                // truncating toward zero; for a start date 36 hours ago, -129,600,000 / 86,400,000
                // gives -1.
                int days = (int) ((calendar.getTimeInMillis() - c.getTimeInMillis()) / (1000 * 60 * 60 * 24));

                if (days < 7) {
                    startSync(false);
                } else {
                    startSync(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    public final void fetchEpg(String userToken) {
        // The client is built for the middleware named in the stored config.
        final ApiService apiService = (ApiService) HttpClients.getClient(AppPreferences.getConfig().getMiddleware()).getService();
        this.subscription = apiService.getEpg(userToken);
        HttpClients.enqueueCallback(this.subscription, new EpgCallback(this, userToken, 1));
    }

    /**
     * Static and runs on the caller's thread; it changes the StreamData objects passed in before
     * storing them.
     */
    public static void saveChannelStreams(ChannelDataModel channel) {
        ArrayList<StreamData> streamArrayList = new ArrayList<>();
        if (channel.getStreamDataAll() != null) {
            if (channel.getStreamDataAll().getHlsStreamData() != null) {
                for (StreamData streamData : channel.getStreamDataAll().getHlsStreamData()) {
                    streamData.channelId = channel.getChannelId();
                    // Both getters must return non-null, or toUpperCase throws and no stream is
                    // saved.
                    streamData.setStreamType(streamData.getStreamType().toUpperCase());
                    streamData.setProfile(streamData.getProfile().toUpperCase());
                    if (AppDataManager.shouldInsertStream(channel.getChannelId(), streamData.getStreamType().toUpperCase(), streamData.getProfile().toUpperCase())) {
                        streamArrayList.add(streamData);
                    }
                }
            }
            if (channel.getStreamDataAll().getMpegStreamData() != null) {
                for (StreamData streamData : channel.getStreamDataAll().getMpegStreamData()) {
                    streamData.channelId = channel.getChannelId();
                    streamData.setStreamType(streamData.getStreamType().toUpperCase());
                    streamData.setProfile(streamData.getProfile().toUpperCase());
                    if (AppDataManager.shouldInsertStream(channel.getChannelId(), streamData.getStreamType().toUpperCase(), streamData.getProfile().toUpperCase())) {
                        streamArrayList.add(streamData);
                    }
                }
            }
            if (channel.getStreamDataAll().getSmoothStreamStreamData() != null) {
                for (StreamData streamData : channel.getStreamDataAll().getSmoothStreamStreamData()) {
                    streamData.channelId = channel.getChannelId();
                    streamData.setStreamType(streamData.getStreamType().toUpperCase());
                    streamData.setProfile(streamData.getProfile().toUpperCase());
                    if (AppDataManager.shouldInsertStream(channel.getChannelId(), streamData.getStreamType().toUpperCase(), streamData.getProfile().toUpperCase())) {
                        streamArrayList.add(streamData);
                    }
                }
            }
            // When no stream was accepted, the database is not touched.
            if (streamArrayList.size() > 0) {
                FilterRegistry databaseHelper = AppDataManager.database.streamDao();
                ((RoomDatabase) databaseHelper.database).assertNotSuspendingTransaction();
                ((RoomDatabase) databaseHelper.database).beginTransaction();
                try {
                    FilterRegistry.StreamInsertion insertionAdapter = databaseHelper.insertionAdapter;
                    // One compiled statement is reused for every row, and the finally block
                    // returns it to the adapter even if an insert fails.
                    SupportSQLiteStatement statement = insertionAdapter.acquire();
                    try {
                        // Bind and insert each stream with a single reused statement
                        for (StreamData streamData : streamArrayList) {
                            insertionAdapter.bind(statement, streamData);
                            statement.executeInsert();
                        }
                    } finally {
                        insertionAdapter.release(statement);
                    }
                    ((RoomDatabase) databaseHelper.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) databaseHelper.database).endTransaction();
                }
            }
        }
    }
}
