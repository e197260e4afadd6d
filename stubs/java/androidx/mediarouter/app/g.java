package androidx.mediarouter.app;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import unnamed.MemberRoute;
import unnamed.RouteDialogOwner;

/**
 * Stand-in for mediarouter's RouteViewHolder (a route row with a group check box) under its
 * obfuscated name: the dialog adapter (H), isSelected (u) and updateViewForSelection (v).
 */
public class g extends e {
    public final RouteDialogOwner H;
    public final CheckBox checkBox;

    public g(View itemView, RouteDialogOwner owner, View muteButton, SeekBar slider, CheckBox checkBox) {
        super(itemView, owner.state, muteButton, slider);
        this.H = owner;
        this.checkBox = checkBox;
    }

    /** True when the route is a member of the selected group. */
    public boolean u(MemberRoute route) {
        return H.state.selectedGroup != null && H.state.selectedGroup.members.contains(route);
    }

    public void v(boolean selected, boolean animate) {
        checkBox.setChecked(selected);
        w.setEnabled(selected);
    }
}
