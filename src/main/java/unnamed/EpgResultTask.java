package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.welvetro.mobile.model.epg.ChannelEvent;
import com.welvetro.mobile.model.epg.EPGModel;
import com.welvetro.mobile.workers.FetchEPGWorker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stores the guide a FetchEPGWorker run downloaded, then moves the download on. The events of each
 * channel become eventmaster rows (ChannelEvent.toEventMaster with the channel's number and id).
 * After the four-hour run the day-by-day download starts at EPG_Start_Date; after a day run
 * EPG_Start_Date moves to the next day, and the next day is fetched until the guide covers seven
 * days from today, when isEPGDownloaded becomes "Complete". Each stored run is announced with the
 * com.welvetro.mobile.refreshEPGData broadcast and the day it brought (downloadDate).
 */
public final class EpgResultTask implements Runnable {
    static final int GUIDE_DAYS = 7;

    public final FetchEPGWorker worker;
    public final EPGModel epgModel;
    public final boolean fourHoursEPG;

    public EpgResultTask(FetchEPGWorker worker, EPGModel epgModel, boolean fourHoursEPG) {
        this.worker = worker;
        this.epgModel = epgModel;
        this.fourHoursEPG = fourHoursEPG;
    }

    /** A one-day guide run of FetchEPGWorker (is4hoursEPG false), on a connected network. */
    public static OneTimeWorkRequest dayRequest() {
        return new OneTimeWorkRequest.Builder(FetchEPGWorker.class)
                .setInputData(new Data.Builder().putBoolean("is4hoursEPG", false).build())
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
    }

    @Override
    public void run() {
        Context context = worker.context;
        try {
            List<ProgramEvent> events = new ArrayList<>();
            if (epgModel.getChannelEPGData() != null) {
                for (EPGModel.ChannelEPGData channel : epgModel.getChannelEPGData()) {
                    if (channel.getChannelEvents() == null) continue;
                    for (ChannelEvent channelEvent : channel.getChannelEvents()) {
                        channelEvent.channelNumber = String.valueOf(channel.getChannel_number());
                        channelEvent.channelId = channel.getChannel_id();
                        ProgramEvent event = channelEvent.toEventMaster();
                        event.duration = (int) ((event.endTime - event.startTime) / 60000);
                        events.add(event);
                    }
                }
            }
            AppDataManager.database.eventDao().insert(events);
            MediaLog.log("EPG data is stored: " + events.size() + " events" + (fourHoursEPG ? " (4 hours)" : ""));
        } catch (Exception e) {
            CrashReporter.report(e);
            context.sendBroadcast(new Intent("com.welvetro.mobile.refreshEPGData").putExtra("result", "failure")
                    .putExtra("msg", String.valueOf(e.getMessage())).setPackage(context.getPackageName()));
            return;
        }

        long downloadDate = fourHoursEPG ? Calendar.getInstance().getTimeInMillis() : AppPreferences.getLong("EPG_Start_Date");
        context.sendBroadcast(new Intent("com.welvetro.mobile.refreshEPGData").putExtra("downloadDate", downloadDate)
                .setPackage(context.getPackageName()));

        if (!fourHoursEPG) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(AppPreferences.getLong("EPG_Start_Date"));
            next.add(Calendar.DATE, 1);
            AppPreferences.putValue(next.getTimeInMillis(), "EPG_Start_Date");
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DATE, GUIDE_DAYS);
            // Days are compared from midnight, so a start date later today still counts as today.
            Calendar nextDay = (Calendar) next.clone();
            if (com.welvetro.mobile.activities.MasterActivity.resetToMidnight(nextDay)
                    >= com.welvetro.mobile.activities.MasterActivity.resetToMidnight(end)) {
                AppPreferences.putValue("Complete", "isEPGDownloaded");
                MediaLog.log("EPG download is complete");
                return;
            }
        }
        AppPreferences.putValue("Fetching", "isEPGDownloaded");
        WorkManager.getInstance(context.getApplicationContext()).enqueue(dayRequest());
    }
}
