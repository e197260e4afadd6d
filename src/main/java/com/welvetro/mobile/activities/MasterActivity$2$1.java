/*
 * Shows the activity's no-internet dialog when run; MasterActivity$2 posts it to the UI thread.
 */
package com.welvetro.mobile.activities;

class MasterActivity$2$1 implements Runnable {
    final MasterActivity$2 parent;

    public MasterActivity$2$1(MasterActivity$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showNoInternetDialog();
    }
}
