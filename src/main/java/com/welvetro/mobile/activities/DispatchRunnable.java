/*
 * Runs one action on a stored target, chosen by id: 0 forwards an empty success to
 * CastDetailsCallback, 1 clears InitialScreenActivity.isBackKeyPressed, 2 calls
 * DataListener.onSuccess with null, and any other id calls MasterActivity$2.runOnAvailable. The
 * target is cast to match the id.
 */
package com.welvetro.mobile.activities;

public final class DispatchRunnable implements Runnable {
    public final int $r8$classId;
    public final Object f$0;

    public DispatchRunnable(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int classId = this.$r8$classId;
        Object target = this.f$0;
        switch (classId) {
            case 0:
                CastDetailsCallback.forwardOnSuccessEmpty((CastDetailsCallback) target);
                return;
            case 1:
                ((InitialScreenActivity) target).isBackKeyPressed = false;
                return;
            case 2:
                ((unnamed.DataListener) target).onSuccess(null);
                return;
            default:
                MasterActivity$2.runOnAvailable((MasterActivity$2) target);
                return;
        }
    }
}
