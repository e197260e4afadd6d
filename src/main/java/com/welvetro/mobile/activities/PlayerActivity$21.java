/*
 * Handles the response for a catch-up stream request on one channel. A success with status 200
 * takes the first stream URL, posts it through the handler for playCatchUp, and records the
 * request time for that channel with postCatchUpData. Failures are posted the same way for the
 * activity's API failure handling.
 */
package com.welvetro.mobile.activities;

import android.os.Handler;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.CrashReporter;

class PlayerActivity$21 implements ApiCallback {
    final PlayerActivity activity;
    final Handler handler;
    final Integer channelNumber;

    public PlayerActivity$21(PlayerActivity activity, Handler handler, Integer channelNumber) {
        this.activity = activity;
        this.handler = handler;
        this.channelNumber = channelNumber;
    }

    public static void runOnFailure(PlayerActivity$21 streamCallback, String str) {
        streamCallback.handleFailure(str);
    }

    public static void runOnSuccess(PlayerActivity$21 streamCallback, String str) {
        streamCallback.handleSuccess(str);
    }

    private void handleFailure(String str) {
        activity.handleAPIFailure(str);
    }

    private void handleSuccess(String str) {
        activity.playCatchUp(str);
    }

    @Override
    public void onFailure(String str) {
        // Tagged 1, the code also used for failures; success URLs go out tagged 0.
        handler.post(new ResponseDispatchRunnable(this, str, 1));
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Any other status code does nothing, with no failure reported.
            if (jsonObject.getString("status_code").equalsIgnoreCase("200")) {
                // Only the first element of response_object is used; an empty array throws into
                // the catch below.
                final String mCDNURL = jsonObject.getJSONArray("response_object").getJSONObject(0).getString("streamurl");
                handler.post(new ResponseDispatchRunnable(this, mCDNURL, 0));

                final Calendar calendar = Calendar.getInstance();
                // Runs right away on the callback's thread, while playback is still waiting on the
                // handler.
                activity.postCatchUpData(calendar.getTimeInMillis(), channelNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }
}
