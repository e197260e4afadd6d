package com.welvetro.mobile.activities;

import com.welvetro.mobile.model.ProvisioningModel;

/**
 * Applies a ProvisioningModel to InitialScreenActivity on whatever thread runs this. Id 0 calls
 * setView, and every other id focuses the zip entry first.
 */
public final class ProvisioningDispatchRunnable implements Runnable {
    public final int $r8$classId;
    public final InitialScreenActivity f$0;
    public final ProvisioningModel f$1;

    public ProvisioningDispatchRunnable(InitialScreenActivity callback, ProvisioningModel provisioningModel, int i) {
        this.$r8$classId = i;
        this.f$0 = callback;
        this.f$1 = provisioningModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.$r8$classId;
        InitialScreenActivity callback = this.f$0;
        ProvisioningModel provisioningModel = this.f$1;
        switch (i) {
            case 0:
                callback.setView(provisioningModel);
                break;
            default:
                callback.focusOnZipCode(); callback.setView(provisioningModel);
                break;
        }
    }
}
