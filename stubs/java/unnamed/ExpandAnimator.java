package unnamed;

import android.animation.ValueAnimator;

/**
 * Stand-in for recyclerview's FastScroller show/hide animation: the animator and its state
 * (0 hidden, 1 showing, 2 shown, 3 hiding).
 */
public class ExpandAnimator {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public int state;
}
