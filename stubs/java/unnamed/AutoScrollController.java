package unnamed;

import android.widget.ListView;

/**
 * Stand-in for androidx.core ListViewAutoScrollHelper: scrolls a list while a touch rests near its
 * edge, one animation frame at a time.
 */
public class AutoScrollController {
    public final AnimatedView view;
    public final ListView recyclerView;
    public final ScrollState state = new ScrollState();
    public boolean running;
    public boolean firstFrame = true;
    public boolean needCancelTouch;

    public AutoScrollController(AnimatedView view, ListView list) {
        this.view = view;
        this.recyclerView = list;
    }

    /** True while the list can still move in the direction of the scroll. */
    public boolean canScroll() {
        return recyclerView.canScrollList(state.scale < 0 ? -1 : 1);
    }
}
