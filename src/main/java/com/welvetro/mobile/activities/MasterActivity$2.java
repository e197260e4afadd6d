/*
 * Watches network connectivity for a MasterActivity. Loss of a network shows the no-internet
 * dialog, and a returning network runs DispatchRunnable. Both callbacks hop to the UI thread
 * before touching dialogs.
 */
package com.welvetro.mobile.activities;

import android.net.ConnectivityManager;
import android.net.Network;

import unnamed.AppLog;

class MasterActivity$2 extends ConnectivityManager.NetworkCallback {
    final MasterActivity activity;

    public MasterActivity$2(MasterActivity activity) {
        this.activity = activity;
    }

    public static void runOnAvailable(MasterActivity$2 networkCallback) {
        networkCallback.dismissInternetDialog();
    }

    /**
     * Dismisses the dialog when one is showing and always clears the field, so the next loss
     * builds a new dialog.
     */
    private void dismissInternetDialog() {
        if (this.activity.mInternetDialog != null) {
            this.activity.mInternetDialog.dismiss();
        }
        this.activity.mInternetDialog = null;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        AppLog.log("onAvailable 1");
        // ConnectivityManager calls this on a background thread, so dialog work is posted to the
        // UI thread.
        this.activity.runOnUiThread(new DispatchRunnable(this, 3));
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        AppLog.log("onLost 1");
        this.activity.runOnUiThread(new MasterActivity$2$1(this));
    }
}
