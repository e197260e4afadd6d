package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Stand-in for material's BottomSheetBehavior.StateSettlingTracker: posts the settle runnable for
 * a bottom sheet until it reaches targetState.
 */
public class BottomSheetSettler {
    public final BottomSheetBehavior sheet;
    public final View view;
    public int targetState;
    public boolean posted;

    public BottomSheetSettler(BottomSheetBehavior sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    /** Keeps settling towards state on the next animation frame. */
    public void settle(int state) {
        targetState = state;
        if (!posted) {
            posted = true;
            view.postOnAnimation(new DispatchRunnable(this, 3));
        }
    }
}
