/*
 * Handles catch-up program data for the playing channel. It finds the program airing at the
 * current time shifted back by the activity's rewind time, and fills the player overlay with it.
 * The overlay update is posted through the handler, and failures are passed on to the activity's
 * API failure handling the same way.
 */
package com.welvetro.mobile.activities;

import android.os.Handler;

import com.welvetro.mobile.R;
import com.welvetro.mobile.model.epg.CatchUpDataPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.google.gson.Gson;

import unnamed.ResponseCallback;
import unnamed.CrashReporter;

class PlayerActivity$20 implements ResponseCallback {
    final PlayerActivity activity;
    final Handler handler;

    public PlayerActivity$20(PlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public static void lambda$onFailure$0(PlayerActivity$20 catchUpCallback, String str) {
        catchUpCallback.handleFailure(str);
    }

    /**
     * Runs on the handler's thread after onFailure posts it, and passes the message to the
     * activity's API failure handling.
     */
    private void handleFailure(String str) {
        activity.handleAPIFailure(str);
    }

    @Override
    public void onFailure(String str) {
        handler.post(new CallbackRunnable(this, str, 5));
    }

    @Override
    public void onSuccess(String str) {
        try {
            final CatchUpDataPojo catchUpDataPojo = (CatchUpDataPojo) new Gson().fromJson(str, CatchUpDataPojo.class);
            // Any other status code leaves the overlay unchanged.
            if (catchUpDataPojo.getStatusCode().equals(200)) {
                // Program start and end strings are expected as MM/dd/yyyy HH:mm:ss with a 24-hour
                // clock; an entry that fails to parse is skipped by the inner catch.
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                final Calendar currentCal = Calendar.getInstance();
                // The playback position is now minus rewindTime. For example, at 20:30 with a
                // rewindTime of 600000 ms (10 minutes) the lookup time is 20:20.
                currentCal.setTimeInMillis(currentCal.getTimeInMillis() - activity.rewindTime);
                for (final CatchUpDataPojo.ResponseObject responseObject : catchUpDataPojo.getResponseObject()) {
                    try {
                        final SimpleDateFormat sdfs = new SimpleDateFormat("hh:mm a");
                        final Date startDate = dateFormat.parse(responseObject.getProgramstart());
                        final Date endDate = dateFormat.parse(responseObject.getProgramend());
                        // The start is inclusive and the end is exclusive. A program from 20:00 to
                        // 21:00 matches 20:20, and one ending exactly at 20:20 does not.
                        if (currentCal.getTimeInMillis() >= startDate.getTime() && currentCal.getTimeInMillis() < endDate.getTime()) {
                            handler.post(() -> {
                                activity.setProgress(startDate, endDate);
                                activity.exo_title.setText(responseObject.getTitle());
                                activity.exo_number.setText(activity.mChannelDataModel.channelNumber + " - " + activity.mChannelDataModel.channelName);

                                final String mediaType = activity.mChannelDataModel.catchupMode ? "CATCHUP" : "LIVE";
                                final int mediaTypeColor = activity.mChannelDataModel.catchupMode ? activity.getResources().getColor(R.color.colorCatchUp) : activity.getResources().getColor(R.color.colorLive);
                                activity.mStreamingType.setText(mediaType);
                                activity.mStreamingType.setBackgroundColor(mediaTypeColor);
                                activity.exo_timeslot.setText(sdfs.format(startDate) + " - " + sdfs.format(endDate));
                                activity.exo_description.setText(responseObject.getDescription());
                                activity.exo_duration.setText(new SimpleDateFormat("hh:mm:ss", Locale.ENGLISH).format(endDate));

                                // The timer is started only when none is running, so repeated
                                // responses do not start a second one.
                                if (activity.mHandlerTimer == null) {
                                    activity.startTimer();
                                }
                            });
                            // Only the first matching program is shown; later entries are not
                            // checked.
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }
}
