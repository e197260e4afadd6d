/*
 * Parses a guide response on a fresh thread. On status 200 it writes each channel, its streams and
 * its programme events, records the download in preferences, broadcasts a refresh and calls
 * startSync(false). A bad or missing status, or any exception, goes through onFailure, which
 * broadcasts the failure with its message and calls EPGDownloadService.stopIfDone.
 */
package callback;

import android.content.Intent;

import com.google.gson.Gson;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.epg.ChannelEvent;
import com.welvetro.mobile.model.epg.ChannelModel;
import com.welvetro.mobile.services.EPGDownloadService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ApiCallback;
import unnamed.AppDataManager;
import unnamed.AppPreferences;
import unnamed.CallbackConnectionCache;
import unnamed.ChannelMaster;
import unnamed.CrashReporter;
import unnamed.DaoCallable;
import unnamed.DatabaseUtils;
import unnamed.MediaLog;
import unnamed.ProgramEvent;

/**
 * The answer of the older guide download (EPGDownloadService.fetchEpg, kind 1): the channels with
 * their streams and programmes in one list. On status 200 the channels, streams and programmes are
 * stored, the guide is announced, and the service goes on with the remaining days; otherwise the
 * failure is announced and the service stops.
 */
public class EpgCallback implements ApiCallback {
    public final EPGDownloadService service;
    public final String token;
    public final int kind;

    public EpgCallback(EPGDownloadService service, String token, int kind) {
        this.service = service;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        // The parsing and database writes run off the calling thread.
        new Thread(() -> store(response)).start();
    }

    private void store(String response) {
        try {
            ChannelModel model = new Gson().fromJson(response, ChannelModel.class);
            if (model == null || model.getStatusCode() == null || model.getStatusCode() != 200) {
                // When Gson yields no model, for example on an empty body, the raw response text
                // becomes the failure message.
                onFailure(model == null ? response : model.getExtraData());
                return;
            }
            List<ProgramEvent> events = new ArrayList<>();
            CallbackConnectionCache channelDao = AppDataManager.database.channelDao();
            for (ChannelDataModel channel : model.getChannelDataModel()) {
                ChannelMaster[] rows = {channel.toChannelMaster()};
                DatabaseUtils.execute(channelDao.target, false, true, new DaoCallable(channelDao, rows, 0));
                DatabaseUtils.execute(channelDao.target, false, true, new DaoCallable(channelDao, rows, 1));
                EPGDownloadService.saveChannelStreams(channel);
                for (ChannelEvent channelEvent : channel.getChannelEvent()) {
                    // The channel number and id are set before toEventMaster, so the converted
                    // event carries its channel.
                    channelEvent.channelNumber = String.valueOf(channel.getChannelNumber());
                    channelEvent.channelId = channel.getChannelId();
                    ProgramEvent event = channelEvent.toEventMaster();
                    // Duration in minutes from millisecond times: a span of 1,800,000 ms gives 30.
                    event.duration = (int) ((event.endTime - event.startTime) / 60000);
                    events.add(event);
                }
            }
            // All events from every channel are inserted in a single call after the loop.
            AppDataManager.database.eventDao().insert(events);
            MediaLog.log("EPGDownloadService: " + model.getChannelDataModel().size() + " channels, " + events.size() + " events");
            AppPreferences.putValue(false, "isEPGDataRemoved");
            AppPreferences.putValue("Fetching", "isEPGDownloaded");
            AppPreferences.putValue(Calendar.getInstance().getTimeInMillis(), "EPG_Start_Date");
            service.sendBroadcast(new Intent("com.welvetro.mobile.refreshEPGData")
                    .putExtra("downloadDate", Calendar.getInstance().getTimeInMillis()).setPackage(service.getPackageName()));
            // Called only after the refresh broadcast, so listeners hear of this guide before the
            // next sync step starts.
            service.startSync(false);
        } catch (Exception e) {
            // The report joins the exception text with the raw response.
            CrashReporter.report(new Exception(e + response));
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onFailure(String message) {
        service.sendBroadcast(new Intent("com.welvetro.mobile.refreshEPGData").putExtra("result", "failure")
                .putExtra("msg", message).setPackage(service.getPackageName()));
        EPGDownloadService.stopIfDone();
    }
}
