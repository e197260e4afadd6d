package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for media3-ui's TrackSelectionView as its decompiled click listener sees it (the served
 * view keeps these private): the overrides by track group (H), the "none" (c) and "default" (d)
 * rows, isDisabled (M), allowAdaptiveSelections (I), allowMultipleOverrides (J), the track groups
 * (f), the listener (O) and updateViewStates (b).
 */
public class TrackSelectionView {
    public final HashMap<TrackGroupKey, TrackOverride> H = new HashMap<>();
    public View c;
    public View d;
    public boolean M;
    public boolean I;
    public boolean J;
    public final List<Object> f = new ArrayList<>();
    public TrackSelectionDialog.Listener O;

    /** updateViewStates: the "none" and "default" rows show the current choice. */
    public void b() {
        if (c != null) {
            c.setActivated(M);
        }
        if (d != null) {
            d.setActivated(!M && H.isEmpty());
        }
    }

    public boolean getIsDisabled() {
        return M;
    }

    public Map<TrackGroupKey, TrackOverride> getOverrides() {
        return H;
    }
}
