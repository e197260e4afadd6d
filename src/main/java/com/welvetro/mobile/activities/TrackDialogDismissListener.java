package com.welvetro.mobile.activities;

import android.content.DialogInterface;

/** Tells the live player's track-dialog opener (PlayerActivity$17) that its dialog has closed. */
final class TrackDialogDismissListener implements DialogInterface.OnDismissListener {

    final PlayerActivity$17 clickListener;

    TrackDialogDismissListener(PlayerActivity$17 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PlayerActivity$17.runOnDismiss(clickListener, dialog);
    }
}
