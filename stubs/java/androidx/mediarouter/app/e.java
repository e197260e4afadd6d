package androidx.mediarouter.app;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.MemberRoute;
import unnamed.RouteDialogState;

/**
 * Stand-in for mediarouter's MediaRouteVolumeSliderHolder (a row of the dynamic route dialog)
 * under its obfuscated name: the dialog (x), the row's route (u), its volume slider (w) and setMute
 * (t), which keeps the unmuted volume while muted.
 */
public class e extends RecyclerView.ViewHolder {
    public final RouteDialogState x;
    public MemberRoute u;
    public final SeekBar w;
    public final View muteButton;

    public e(View itemView, RouteDialogState dialog, View muteButton, SeekBar slider) {
        super(itemView);
        this.x = dialog;
        this.muteButton = muteButton;
        this.w = slider;
    }

    public void t(boolean mute) {
        if (muteButton.isActivated() == mute) {
            return;
        }
        muteButton.setActivated(mute);
        if (mute) {
            x.volumeMap.put(u.key, w.getProgress());
        } else {
            x.volumeMap.remove(u.key);
        }
    }
}
