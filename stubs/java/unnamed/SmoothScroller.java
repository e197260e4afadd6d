package unnamed;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for recyclerview's ItemTouchHelper while an item is dragged: the dragged holder, where
 * the drag started and how far it moved, and the scroll that follows it past the list's edges.
 */
public class SmoothScroller {
    public RecyclerView recyclerView;
    public RecyclerView.ViewHolder targetHolder;
    public Rect tempRect;
    public long lastTime = Long.MIN_VALUE;
    public float startX;
    public float startY;
    public float velocityX;
    public float velocityY;
    public FlingScroller flingScroller = new FlingScroller();
    public Runnable runnable;

    /** The dragged item moved: the list redraws it. */
    public void onTargetFound(RecyclerView.ViewHolder holder) {
        recyclerView.invalidate();
    }

    /** ItemTouchHelper.Callback's out-of-bounds scroll: faster the further out and the longer held. */
    public static class FlingScroller {
        public int computeScrollDelta(RecyclerView recyclerView, int viewSize, int outOfBounds, long msSinceStart) {
            int direction = (int) Math.signum(outOfBounds);
            float outRatio = Math.min(1f, Math.abs(outOfBounds) / (float) Math.max(1, viewSize));
            float timeRatio = msSinceStart > 2000 ? 1f : msSinceStart / 2000f;
            int value = (int) (direction * 20 * outRatio * outRatio * outRatio * outRatio * outRatio * timeRatio);
            return value == 0 ? (outOfBounds > 0 ? 1 : -1) : value;
        }
    }
}
