/*
 * Fetches the channel list from the middleware with the stored login token, parses the body with
 * Gson into a ChannelModel and reacts to the status code inside that body. On status 200 it may
 * first clear stored channels and streams (only while the "isEPGDataRemoved" preference is true),
 * then queues the model on a new single-thread executor and reports success before that queued
 * work finishes. Every other outcome reports failure, sometimes with package-scoped broadcasts.
 * The static storeChannelStreams normalises one channel's streams from four groups and saves the
 * kept ones in a single database call.
 */
package com.welvetro.mobile.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.epg.ChannelModel;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppDatabase;
import unnamed.StreamSaveTask;
import com.google.gson.reflect.TypeToken;
import unnamed.AppDataManager;
import unnamed.AppPreferences;
import unnamed.DatabaseQueryFunction;
import unnamed.FilterRegistry;
import unnamed.ActionRunnable;
import unnamed.ServiceFactory;
import unnamed.ApiService;
import unnamed.MediaLog;
import unnamed.StreamData;
import retrofit2.Call;
import unnamed.CoroutineUtils;
import retrofit2.Response;
import com.google.gson.Gson;
import unnamed.CrashReporter;

public class FetchChannelListWorker extends Worker {
    public final Context context;

    public FetchChannelListWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params
    ) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        // The client comes from the configured middleware, and the token is read from preferences
        // on every run, so a token changed between runs is picked up the next time the work
        // executes.
        Call<String> request = ((ApiService) ServiceFactory.getClient(AppPreferences.getConfig().getMiddleware()).getService()).getChannels(AppPreferences.getString("LOGIN_TOKEN"));
        try {
            // execute() is synchronous, which Worker allows because doWork runs off the main
            // thread; an IOException here ends at the final failure return with no broadcast.
            Response<String> apiResponse = request.execute();
            // A non-2xx response or a null body also falls through to the final failure return
            // without any broadcast.
            if (apiResponse.isSuccessful()) {
                String response = apiResponse.body();
                if (response != null) {
                    try {
                        ChannelModel channelModel = (ChannelModel) new Gson().fromJson(new StringReader(response),
                                TypeToken.get(ChannelModel.class));
                        if (channelModel != null) {
                            // This is the status code carried in the JSON body, checked separately
                            // from the HTTP status already checked above.
                            if (channelModel.getStatusCode() == 200) {
                                // This worker only reads the flag and never resets it;
                                // FetchEPGWorker sets it back to false after a successful EPG
                                // fetch.
                                if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                                    // Clear stored channels and streams
                                    MediaLog.log("Delete channel & stream data");
                                    // Both delete calls are issued before the store task is
                                    // submitted below, so the new channel data is queued only
                                    // after the clearing steps have been called.
                                    CoroutineUtils.performBlocking((AppDatabase) AppDataManager.database.channelDao().database,
                                            false, true, new DatabaseQueryFunction(2));
                                    CoroutineUtils.performBlocking((AppDatabase) AppDataManager.database.streamDao().database,
                                            false, true, new DatabaseQueryFunction(12));
                                }

                                // The executor is created per run; shutdown() lets the already
                                // queued task finish but accepts no more work, and because the
                                // method returns at once, Result.success() does not mean the
                                // channels are stored yet.
                                ExecutorService storeExecutor = Executors.newSingleThreadExecutor();
                                storeExecutor.execute(new ActionRunnable(8, this, channelModel));
                                storeExecutor.shutdown();
                                return Result.success();
                            } else {
                                // The failure broadcasts go out only while the flag is set; the
                                // first carries the model's extra data and the raw body, the
                                // second puts the raw body under "error".
                                if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                                    context.sendBroadcast(
                                            new Intent("com.welvetro.mobile.refreshEPGData").putExtra(
                                                    "result", "failure")
                                                    .putExtra("msg", channelModel.getExtraData())
                                                    .putExtra("response", response).setPackage(
                                                    context.getPackageName()));
                                    context.sendBroadcast(new Intent("refreshGuideTiming")
                                            .putExtra("error", response).setPackage(context.getPackageName()));
                                }
                                return Result.failure();
                            }
                        } else {
                            // When Gson yields null, one refreshGuideTiming broadcast is sent
                            // regardless of the flag, so with the flag set receivers get that
                            // action twice, once with a null error and once with the body as
                            // error.
                            context.sendBroadcast(new Intent("refreshGuideTiming")
                                    .putExtra("error", (String) null)
                                    .putExtra("response", response).setPackage(context.getPackageName()));
                            if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                                context.sendBroadcast(
                                        new Intent("com.welvetro.mobile.refreshEPGData").putExtra(
                                                "result", "failure")
                                                .putExtra("msg", (String) null)
                                                .putExtra("response", response).setPackage(
                                                context.getPackageName()));
                                context.sendBroadcast(new Intent("refreshGuideTiming")
                                        .putExtra("error", response).setPackage(context.getPackageName()));
                            }
                            return Result.failure();
                        }
                    } catch (Exception e) {
                        // The wrapped exception's message joins the original exception text with
                        // the raw response body, so the report shows what failed to parse.
                        CrashReporter.report(new Exception(e + response));
                        return Result.failure();
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return Result.failure();
    }

    /**
     * channelData must be non-null, and every stream it holds must have a non-null name and code,
     * because toUpperCase is called on each. The StreamData objects are changed in place: they get
     * this channel's id and uppercased text.
     */
    public static void storeChannelStreams(ChannelDataModel channelData) {
        ArrayList<StreamData> streamDataArrayList = new ArrayList<>();

        // A channel with no stream container stores nothing and makes no database call.
        if (channelData.getStreamDataAll() != null) {
            if (channelData.getStreamDataAll().getHlsStreamData() != null) {
                for (StreamData streamData : channelData.getStreamDataAll().getHlsStreamData()) {
                    streamData.channelId = channelData.getChannelId();
                    streamData.setStreamName(streamData.getStreamName().toUpperCase());
                    streamData.setStreamCode(streamData.getStreamCode().toUpperCase());
                    // The filter sees the already uppercased values. For example, name "hd" and
                    // code "en1" are checked as "HD" and "EN1" for this channel id, and the same
                    // values are stored.
                    if (AppDataManager.shouldInsertStream(streamData.getStreamName().toUpperCase(),
                            streamData.getStreamCode().toUpperCase(), channelData.getChannelId())) {
                        streamDataArrayList.add(streamData);
                    }
                }
            }

            if (channelData.getStreamDataAll().getMpegStreamData() != null) {
                for (StreamData streamData : channelData.getStreamDataAll().getMpegStreamData()) {
                    streamData.channelId = channelData.getChannelId();
                    streamData.setStreamName(streamData.getStreamName().toUpperCase());
                    streamData.setStreamCode(streamData.getStreamCode().toUpperCase());
                    if (AppDataManager.shouldInsertStream(streamData.getStreamName().toUpperCase(),
                            streamData.getStreamCode().toUpperCase(), channelData.getChannelId())) {
                        streamDataArrayList.add(streamData);
                    }
                }
            }

            if (channelData.getStreamDataAll().getSmoothStreamStreamData() != null) {
                for (StreamData streamData : channelData.getStreamDataAll()
                        .getSmoothStreamStreamData()) {
                    streamData.channelId = channelData.getChannelId();
                    streamData.setStreamName(streamData.getStreamName().toUpperCase());
                    streamData.setStreamCode(streamData.getStreamCode().toUpperCase());
                    if (AppDataManager.shouldInsertStream(streamData.getStreamName().toUpperCase(),
                            streamData.getStreamCode().toUpperCase(), channelData.getChannelId())) {
                        streamDataArrayList.add(streamData);
                    }
                }
            }

            if (channelData.getStreamDataAll().getOtherStreamData() != null) {
                for (StreamData streamData : channelData.getStreamDataAll().getOtherStreamData()) {
                    streamData.channelId = channelData.getChannelId();
                    streamData.setStreamName(streamData.getStreamName().toUpperCase());
                    streamData.setStreamCode(streamData.getStreamCode().toUpperCase());
                    if (AppDataManager.shouldInsertStream(streamData.getStreamName().toUpperCase(),
                            streamData.getStreamCode().toUpperCase(), channelData.getChannelId())) {
                        streamDataArrayList.add(streamData);
                    }
                }
            }

            // The list holds HLS, then MPEG, then Smooth Streaming, then other streams in source
            // order; an empty list skips the save entirely.
            if (streamDataArrayList.size() > 0) {
                FilterRegistry streamDao = AppDataManager.database.streamDao();
                CoroutineUtils.performBlocking((AppDatabase) streamDao.database, false, true,
                        new StreamSaveTask(2, streamDao, streamDataArrayList));
            }
        }
    }
}
