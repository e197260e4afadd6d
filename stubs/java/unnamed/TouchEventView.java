package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for Compose UI's AndroidComposeView as its "resend motion event" runnable sees it: the
 * last motion event kept for replay (pendingEvent) and the time it was recorded (pointer).
 */
public class TouchEventView extends View {
    public MotionEvent pendingEvent;
    public long pointer;

    public TouchEventView(Context context) {
        super(context);
    }

    /** Replays event as action (2 is a move, 7 a hover move) at eventTime. */
    public void dispatchTouch(MotionEvent event, int action, long eventTime, boolean forceHover) {
        MotionEvent copy = MotionEvent.obtain(event.getDownTime(), eventTime, action, event.getX(), event.getY(), event.getMetaState());
        if (action == 7 || forceHover) {
            dispatchGenericMotionEvent(copy);
        } else {
            dispatchTouchEvent(copy);
        }
        copy.recycle();
    }
}
