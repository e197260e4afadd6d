package unnamed;

import android.graphics.Canvas;

/** Stand-in for androidx's API 29 canvas helper: reorder barriers are Z-ordering on and off. */
public final class CanvasApi29 {

    public static final CanvasApi29 IMPL = new CanvasApi29();

    public void setBarrier(Canvas canvas, boolean insert) {
        if (insert) {
            canvas.enableZ();
        } else {
            canvas.disableZ();
        }
    }
}
