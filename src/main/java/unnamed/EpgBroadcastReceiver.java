package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast receiver; kind selects whose broadcasts it handles for its owner. Kind 6 is an
 * EpgPlayerManager's: "pausePlayer" pauses its current player (another screen takes over),
 * "resumePlayer" plays it again.
 * Kind 3 (program guide): "com.welvetro.mobile.refreshEPGData" (the guide download finished)
 * rebuilds the guide; "com.welvetro.mobile.pausePlayer" pauses its player.
 * Kind 9 (Search): "YONDOO_DATA_LOADED" (Home loaded its titles) refreshes the default list.
 * Kind 10 (Settings): "refreshGuideTiming" (a guide refresh finished) closes the refresh dialog
 * and shows the new sync time and versions, and a failed download's "error" extra.
 */
public final class EpgBroadcastReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public EpgBroadcastReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (kind) {
            case 3: {
                EpgFragment fragment = (EpgFragment) owner;
                if ("com.welvetro.mobile.refreshEPGData".equals(action)) {
                    if (fragment.getView() != null) {
                        fragment.resetEpg();
                    }
                } else if ("com.welvetro.mobile.pausePlayer".equals(action)) {
                    if (fragment.getView() != null) {
                        fragment.pausePlayer();
                    }
                }
                break;
            }
            case 6:
                EpgPlayerManager manager = (EpgPlayerManager) owner;
                if (manager.currentPlayer == null) {
                    return;
                }
                if ("com.welvetro.mobile.pausePlayer".equals(intent.getAction())) {
                    manager.pause();
                } else if ("com.welvetro.mobile.resumePlayer".equals(intent.getAction())) {
                    manager.currentPlayer.play();
                }
                break;
            case 9: {
                SearchFragment fragment = (SearchFragment) owner;
                if ("YONDOO_DATA_LOADED".equals(action) && fragment.getView() != null) {
                    fragment.showAllItems();
                }
                break;
            }
            case 10: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) owner;
                if (fragment.pinDialog != null && fragment.pinDialog.isShowing()) {
                    fragment.pinDialog.dismiss();
                }
                fragment.updateRefreshGuideInfo();
                fragment.updateEpgVersionInfo();
                if (intent.hasExtra("error")) {
                    com.welvetro.mobile.activities.MasterActivity.showMessageToUser(intent.getStringExtra("error"));
                }
                break;
            }
            default:
                break;
        }
    }
}
