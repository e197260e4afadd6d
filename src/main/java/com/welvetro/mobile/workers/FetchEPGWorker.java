/*
 * Requests EPG data for the channels stored in the local database and hands a successful result to
 * a background task. An input flag chooses the request form: a timeshift request, or a one-day
 * date window built from a stored start date. On a body status of 200, and only while the
 * "isEPGDataRemoved" preference is true, it first records version and sync-time preferences,
 * notifies the guide, clears that flag and deletes stored events. It then queues the parsed model
 * on a single-thread executor and returns success. Every other path returns failure; broadcasts
 * are sent only while the flag is set.
 */
package com.welvetro.mobile.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.epg.EPGModel;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.EpgResultTask;
import unnamed.AppDatabase;
import com.google.gson.reflect.TypeToken;
import unnamed.AppPreferences;
import unnamed.DatabaseQueryFunction;
import unnamed.ServiceFactory;
import unnamed.ApiService;
import unnamed.MediaLog;
import retrofit2.Call;
import unnamed.CoroutineUtils;
import retrofit2.Response;
import com.google.gson.Gson;
import unnamed.AppDataManager;

public class FetchEPGWorker extends Worker {

    public final Context context;
    /**
     * Set once from the work input in the constructor and also passed on to the result task.
     */
    public boolean fourHoursEPG = false;

    public FetchEPGWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params
    ) {
        super(context, params);
        this.context = context;

        // A missing key or any non-Boolean value leaves this false; for example, a String "true"
        // fails the instanceof check, so the worker makes a date-window request.
        Data intputData = params.getInputData();
        Object valueBool = Boolean.FALSE;
        Object valueBoolObject = intputData.getKeyValueMap().get("is4hoursEPG");
        if (valueBoolObject instanceof Boolean) {
            valueBool = valueBoolObject;
        }
        fourHoursEPG = (boolean) valueBool;
    }

    @NonNull
    @Override
    public final Result doWork() {
        String loginToken = AppPreferences.getString("LOGIN_TOKEN");
        ApiService service = ((ApiService) ServiceFactory.getClient(
                AppPreferences.getConfig().getMiddleware()
        ).getService());
        JSONObject data = new JSONObject();

        try {
            if (fourHoursEPG) {
                data.put("timeshift", "0");
            } else {
                // The window covers one day: the start is the stored day and the end is the
                // following day, with Calendar.add handling month and year rollover. A missing
                // preference defaults to 0, the epoch instant, formatted in the device's default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(
                        AppPreferences.store.preferences.getLong("EPG_Start_Date", 0)
                );
                String startDate = sdf.format(calendar.getTime());
                calendar.add(Calendar.DATE, 1);
                String endDate = sdf.format(calendar.getTime());
                data.put("start_date", startDate);
                data.put("end_date", endDate);
            }
            // The query result is cast to List and its elements are put into the JSON array
            // unchanged; an empty table yields an empty "channel_number" array, not an error.
            List<?> channels = (List<?>) CoroutineUtils.performBlocking(
                    (AppDatabase) AppDataManager.database.channelDao().database, true, false,
                    new DatabaseQueryFunction(9));
            JSONArray channelIDsArray = new JSONArray();
            for (int i = 0; i < channels.size(); i++) {
                channelIDsArray.put(channels.get(i));
            }
            data.put("channel_number", channelIDsArray);
            data.put("device_timezone", MasterActivity.getCurrentTimezoneOffset());

            MediaLog.log("FETCH EPG -> " + data);

            String requestBody = data.toString();
            // If parsing the type throws IllegalArgumentException, mediaType stays null and the
            // body is still created with the same JSON string.
            MediaType mediaType = null;
            try {
                mediaType = MediaType.Companion.get("application/json; charset=utf-8");
            } catch (IllegalArgumentException ignored) {
            }

            RequestBody body = RequestBody.Companion.create(
                    requestBody,
                    mediaType
            );
            Call<String> request = service.getEpg(loginToken, body);
            // Any exception from here on, including network and JSON errors, is caught at the
            // bottom and ends in failure.
            Response<String> apiResponse = request.execute();
            if (apiResponse.isSuccessful()) {
                String response = apiResponse.body();
                if (response != null) {
                    EPGModel epgModel =
                            (EPGModel) new Gson().fromJson(
                                    new StringReader(response),
                                    TypeToken.get(EPGModel.class)
                            );
                    if (epgModel != null) {
                        if (epgModel.getStatusCode() == 200) {
                            if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                                List<EPGModel.ResponseObjectExtra> extra =
                                        epgModel.getResponse_object_extra();
                                // Only the first extra entry is read, and each version is stored
                                // only when present, so a missing version keeps the previous
                                // stored value.
                                if (extra != null && extra.size() > 0) {
                                    EPGModel.ResponseObjectExtra obj = extra.get(0);
                                    if (obj.getEpgVersion() != null) {
                                        AppPreferences.put(obj.getEpgVersion(), "EPG_VERSION_PREF");
                                    }
                                    if (obj.getChannel_version() != null) {
                                        AppPreferences.put(obj.getChannel_version(), "CHANNEL_VERSION_PREF");
                                    }
                                }

                                String pattern = "dd MMMM, yyyy - hh:mma";
                                // This format uses the default locale, and each preference gets
                                // its own current-time reading, so the two stored strings can
                                // differ if a minute boundary passes between the calls.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                                AppPreferences.put(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()),
                                        "EPGLastSyncTime");
                                AppPreferences.put(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()),
                                        "EPGLastSyncTimeShow");
                                // Sent after both sync times are written, so a receiver that reads
                                // them on this broadcast sees the new values.
                                context.sendBroadcast(new Intent("refreshGuideTiming").setPackage(context.getPackageName()));

                                // Clearing the flag here also changes the next
                                // FetchChannelListWorker run, which deletes channels and streams
                                // only while it is true.
                                AppPreferences.put(false, "isEPGDataRemoved");
                                // Clear stored events
                                MediaLog.log("Delete event data");
                                CoroutineUtils.performBlocking((AppDatabase) AppDataManager.database.eventDao().database,
                                        false, true, new DatabaseQueryFunction(11));
                            }

                            // The result task runs after this method returns, so success is
                            // reported before the EPG data is processed.
                            ExecutorService executor = Executors.newSingleThreadExecutor();
                            executor.execute(
                                    new EpgResultTask(this, epgModel, fourHoursEPG)
                            );
                            executor.shutdown();
                            return Result.success();
                        } else {
                            // A non-200 status sends these broadcasts only while the flag is set,
                            // then reaches the final failure return.
                            if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                                context.sendBroadcast(
                                        new Intent("com.welvetro.mobile.refreshEPGData").putExtra(
                                                "result", "failure")
                                                .putExtra("msg", epgModel.getExtraData()).setPackage(
                                                context.getPackageName()));

                                context.sendBroadcast(new Intent("refreshGuideTiming").putExtra(
                                        "error", epgModel.getExtraData()).putExtra("response", response)
                                        .setPackage(context.getPackageName()));
                            }
                        }
                    } else {
                        if (AppPreferences.getBoolean("isEPGDataRemoved")) {
                            context.sendBroadcast(
                                    new Intent("com.welvetro.mobile.refreshEPGData").putExtra(
                                            "result", "failure")
                                            .putExtra("msg", (String) null).setPackage(
                                            context.getPackageName()));

                            context.sendBroadcast(new Intent("refreshGuideTiming").putExtra(
                                    "error", (String) null).putExtra("response", response)
                                    .setPackage(context.getPackageName()));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Result.failure();
    }
}
