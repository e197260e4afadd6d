package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Watches a view for swipes: a finger that moves at least 100 px, mostly along one axis, between
 * touching down and lifting. It tells swipeListener the direction. Taps still reach the view's own
 * click listener; only a swipe is consumed.
 */
public final class SwipeDetector implements View.OnTouchListener {

    static final int MIN_DISTANCE = 100;
    public final View view;
    public SwipeListener swipeListener;
    float downX;
    float downY;

    public SwipeDetector(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return false;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                SwipeDirection direction = null;
                if (Math.abs(dy) >= MIN_DISTANCE && Math.abs(dy) > Math.abs(dx)) {
                    direction = dy > 0 ? SwipeDirection.TOP_TO_BOTTOM : SwipeDirection.BOTTOM_TO_TOP;
                } else if (Math.abs(dx) >= MIN_DISTANCE) {
                    direction = dx > 0 ? SwipeDirection.LEFT_TO_RIGHT : SwipeDirection.RIGHT_TO_LEFT;
                }
                if (direction != null && swipeListener != null) {
                    swipeListener.SwipeEventDetected(v, direction);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
