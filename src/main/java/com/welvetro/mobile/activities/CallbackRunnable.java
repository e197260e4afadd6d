/*
 * Wraps a callback, a payload and an id so that a callback result can run later as a Runnable, as
 * SettingsActivity$1 does when it posts one with id 6 to a Handler. run chooses the action by id:
 * 0 and 1 forward success data or a failure message through CastDetailsCallback, 2 to 4 call
 * onFailure directly, 5 goes to PlayerActivity$20, and any other id goes to SettingsActivity$1.
 * The callback and payload are cast to match the id, so a wrong id throws ClassCastException.
 */
package com.welvetro.mobile.activities;

import com.welvetro.mobile.model.welvetro.CastInfoModel;

import unnamed.ResponseCallback;

public final class CallbackRunnable implements Runnable {
    public final int $r8$classId;
    public final ResponseCallback f$0;
    public final Object f$1;

    public CallbackRunnable(ResponseCallback callback, Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        Object obj = this.f$1;
        ResponseCallback callback = this.f$0;
        switch (i) {
            case 0:
                CastDetailsCallback.forwardOnSuccessData((CastDetailsCallback) callback, (CastInfoModel) obj);
                break;
            case 1:
                CastDetailsCallback.forwardOnFailure((CastDetailsCallback) callback, (String) obj);
                break;
            case 2:
                callback.onFailure((String) obj);
                break;
            case 3:
                callback.onFailure((String) obj);
                break;
            case 4:
                callback.onFailure((String) obj);
                break;
            case 5:
                PlayerActivity$20.lambda$onFailure$0((PlayerActivity$20) callback, (String) obj);
                break;
            default:
                SettingsActivity$1.lambda$onFailure$0((SettingsActivity$1) callback, (String) obj);
                break;
        }
    }
}
