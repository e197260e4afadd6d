package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app's broadcast receiver; kind selects whose broadcasts it handles for its owner. Kind 6 is an
 * EpgPlayerManager's: "pausePlayer" pauses its current player (another screen takes over),
 * "resumePlayer" plays it again.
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
        switch (kind) {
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
            default:
                break;
        }
    }
}
