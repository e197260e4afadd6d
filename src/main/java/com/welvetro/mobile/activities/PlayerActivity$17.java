/*
 * Opens the track selection dialog for the shared player when a player settings button is tapped.
 * The isShowingTrackSelectionDialog flag keeps a second dialog from opening until the first is
 * dismissed.
 */
package com.welvetro.mobile.activities;

import android.content.DialogInterface;
import android.view.View;

import unnamed.ClickListener;
import unnamed.TrackSelectionDialog;

class PlayerActivity$17 extends ClickListener {
    final PlayerActivity activity;

    public PlayerActivity$17(PlayerActivity activity) {
        this.activity = activity;
    }

    public static void runOnDismiss(PlayerActivity$17 clickListener, DialogInterface dialogInterface) {
        clickListener.onTrackDialogDismissed(dialogInterface);
    }

    /**
     * Reached through runOnDismiss when the dialog closes, so the next tap can open it again.
     */
    private void onTrackDialogDismissed(DialogInterface dialog) {
        this.activity.isShowingTrackSelectionDialog = false;
    }

    @Override
    public void onClicked(View view) {
        // The tapped view is kept in mSelectedToggleButton, and the settings panel is hidden
        // before the dialog opens.
        this.activity.setControllerVisibility();
        this.activity.mSelectedToggleButton = view;
        this.activity.mExoSettings.hide();
        try {
            if (!this.activity.isShowingTrackSelectionDialog) {
                // Set before show so repeated taps are ignored. The dismiss listener clears it, or
                // the catch below if the dialog could not be shown.
                this.activity.isShowingTrackSelectionDialog = true;
                TrackSelectionDialog.createForPlayer(PlayerActivity.mPlayer, new TrackDialogDismissListener(this))
                        .show(this.activity.getSupportFragmentManager(), null);
            }
        } catch (Exception e) {
            this.activity.isShowingTrackSelectionDialog = false;
            e.printStackTrace();
        }
    }
}
