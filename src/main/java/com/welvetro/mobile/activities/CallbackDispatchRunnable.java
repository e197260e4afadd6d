package com.welvetro.mobile.activities;

import unnamed.ApiCallback;

/**
 * Hands the favourites answer to the waiting callback on the handler's thread: kind 0 the failure
 * message, kind 1 the response (MasterActivity$20).
 */
final class CallbackDispatchRunnable implements Runnable {

    final MasterActivity$20 favoritesCallback;
    final ApiCallback callback;
    final String value;
    final int kind;

    CallbackDispatchRunnable(MasterActivity$20 favoritesCallback, ApiCallback callback, String value, int kind) {
        this.favoritesCallback = favoritesCallback;
        this.callback = callback;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MasterActivity$20.runOnFailure(favoritesCallback, callback, value);
        } else {
            MasterActivity$20.runOnSuccess(favoritesCallback, callback, value);
        }
    }
}
