/*
 * Handles the profile response requested by SettingsActivity.loadDeviceList. onFailure posts a
 * CallbackRunnable with id 6 to the stored Handler, which sends the message through
 * lambda$onFailure$0 to SettingsActivity.handleAPIFailure. onSuccess parses the body with Gson
 * into a MyProfileModel and rebuilds the shared MyApplication.myDevices list from the device data
 * of every response object. Parse errors and other errors go to CrashReporter together with the
 * request URL.
 */
package com.welvetro.mobile.activities;

import android.os.Handler;

import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.device.MyProfileModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import unnamed.ResponseCallback;
import retrofit2.Call;
import com.google.gson.Gson;
import unnamed.CrashReporter;

class SettingsActivity$1 implements ResponseCallback {
    final SettingsActivity outer;
    final Call<String> val$registerCall;
    /**
     * Failures are posted to this Handler so that handleAPIFailure runs on the Handler's looper
     * thread.
     */
    final Handler val$mainHandler;

    public SettingsActivity$1(SettingsActivity settings, Call<String> call2, Handler handler) {
        outer = settings;
        val$registerCall = call2;
        val$mainHandler = handler;
    }

    public static void lambda$onFailure$0(SettingsActivity$1 callback, String failure) {
        callback._lambda$onFailure$0(failure);
    }

    private void _lambda$onFailure$0(String failure) {
        outer.handleAPIFailure(failure);
    }

    @Override
    public void onFailure(String failure) {
        // Id 6 falls to the default branch of CallbackRunnable.run, which calls
        // lambda$onFailure$0.
        val$mainHandler.post(new CallbackRunnable(this, failure, 6));
    }

    @Override
    public void onSuccess(String response) {
        try {
            MyProfileModel myProfileModel = (MyProfileModel) new Gson().fromJson(new StringReader(response), TypeToken.get(MyProfileModel.class));
            // The device list is replaced only on status 200; otherwise the previous list stays.
            // Only devices whose id contains "ACME." (this app's device ids) are kept, and null or empty device lists
            // are skipped.
            if (myProfileModel.getStatusCode() == 200) {
                // Cleared before the loop, so an exception partway through leaves the list holding
                // only the devices added so far.
                MyApplication.myDevices.clear();
                for (int i = 0; i < myProfileModel.getResponseObject().size(); i++) {
                    List<MyDeviceModelData> deviceDataList = ((MyProfileModel.ResponseObject) myProfileModel.getResponseObject().get(i)).getDeviceData();
                    if (deviceDataList != null && deviceDataList.size() > 0) {
                        for (int i1 = 0; i1 < deviceDataList.size(); i1++) {
                            MyDeviceModelData deviceModelData = deviceDataList.get(i1);
                            if (deviceModelData.getDeviceId().contains("ACME.")) {
                                MyApplication.myDevices.add(deviceModelData);
                            }
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // For malformed JSON the raw response is appended to the message, so the report shows
            // what failed to parse.
            CrashReporter.report(val$registerCall.request().url().toString(), new Exception(e.getMessage() + " Res:" + response));
        } catch (Exception e) {
            // Other failures, such as a null response object list or a null device id, are
            // reported unchanged.
            CrashReporter.report(val$registerCall.request().url().toString(), e);
        }
    }
}
