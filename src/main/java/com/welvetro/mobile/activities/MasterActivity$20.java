/*
 * Receives the favorites list response for one provider. On success it stores the parsed favorites
 * in HomeFragment.sectionCache under that provider, and then posts the result through the given
 * Handler. On failure it posts the error the same way. The posted work dismisses the activity's
 * fetching dialog and then forwards to the wrapped callback if there is one. A response that fails
 * to parse is treated as a failure.
 */
package com.welvetro.mobile.activities;

import android.os.Handler;

import com.welvetro.mobile.model.welvetro.MyFavorites;

import unnamed.ApiCallback;
import unnamed.CrashReporter;
import unnamed.HomeFragment;
import com.google.gson.Gson;

class MasterActivity$20 implements ApiCallback {
    final MasterActivity activity;
    final String provider;
    final Handler handler;
    final ApiCallback apiCallback;

    public MasterActivity$20(MasterActivity activity, String provider, Handler handler, ApiCallback apiCallback) {
        this.activity = activity;
        this.provider = provider;
        this.handler = handler;
        this.apiCallback = apiCallback;
    }

    public static void runOnFailure(MasterActivity$20 favoritesCallback, ApiCallback apiCallback, String message) {
        favoritesCallback.notifyFailure(apiCallback, message);
    }

    public static void runOnSuccess(MasterActivity$20 favoritesCallback, ApiCallback apiCallback, String response) {
        favoritesCallback.notifySuccess(apiCallback, response);
    }

    /**
     * Runs on the handler's thread. The activity's fetching dialog is dismissed before the wrapped
     * callback is told, and a null wrapped callback only skips the forwarding step.
     */
    private void notifyFailure(ApiCallback apiCallback, String message) {
        if (this.activity.fetchingFavoriteListDialog != null) {
            this.activity.fetchingFavoriteListDialog.dismiss();
        }
        if (apiCallback != null) {
            apiCallback.onFailure(message);
        }
    }

    private void notifySuccess(ApiCallback apiCallback, String response) {
        if (this.activity.fetchingFavoriteListDialog != null) {
            this.activity.fetchingFavoriteListDialog.dismiss();
        }
        if (apiCallback != null) {
            apiCallback.onSuccess(response);
        }
    }

    @Override
    public void onFailure(String error) {
        final ApiCallback apiCallback = this.apiCallback;
        this.handler.post(new CallbackDispatchRunnable(this, apiCallback, error, 0));
    }

    @Override
    public void onSuccess(String json) {
        try {
            final MyFavorites myFavorites = (MyFavorites) new Gson().fromJson(json, MyFavorites.class);
            // Replaces any earlier list for this provider, so the cache holds only the latest
            // response.
            HomeFragment.sectionCache.remove(this.provider);
            HomeFragment.sectionCache.put(this.provider, myFavorites.getFavorites());
            final ApiCallback apiCallback = this.apiCallback;
            // The raw JSON, not the parsed object, is passed on to the wrapped callback.
            this.handler.post(new CallbackDispatchRunnable(this, apiCallback, json, 1));
        } catch (final Exception exception) {
            CrashReporter.report(exception);
            // The second report carries the full response body, so the crash record shows the
            // input that failed.
            CrashReporter.report(new Exception(exception + " Response:\n" + json));
            // Takes the failure path, so the dialog is still dismissed and the wrapped callback
            // gets the exception text.
            onFailure(exception.toString());
        }
    }
}
