/*
 * Drives a view's clip bounds across a transition. When the transition starts, the view's current
 * bounds are stored in a view tag and the end bounds are applied. When the animator finishes, the
 * start or end bounds are applied depending on direction. When the transition ends, the stored
 * value is restored and the tag is cleared. onTransitionStart must therefore run before
 * onTransitionEnd, or the restore reads an empty tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

import androidx.transition.ChangeClipBounds;
import androidx.transition.Transition;

import com.welvetro.mobile.R;

public final class ClipBoundsTransitionListener extends AnimatorListenerAdapter implements TransitionEventListener {
    public final View view;
    public final Rect startClipBounds;
    public final Rect endClipBounds;

    public ClipBoundsTransitionListener(View view, Rect startClipBounds, Rect endClipBounds) {
        this.view = view;
        this.endClipBounds = endClipBounds;
        this.startClipBounds = startClipBounds;
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionBegin(Transition transition) {
        throw null;
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionCancel(Transition transition) {
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionFinish(Transition transition) {
        throw null;
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionPause(Transition transition) {
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionResume(Transition transition) {
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionEnd() {
        View view = this.view;
        // Reads back whatever onTransitionStart stored, including the sentinel used when the view
        // had no clip bounds.
        Rect rect = (Rect) view.getTag(R.id.transition_clip);
        view.setClipBounds(rect);
        // Clearing the tag stops a later transition from restoring stale bounds.
        view.setTag(R.id.transition_clip, null);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The single-argument callback is treated as a forward run and ends on the end bounds.
        onAnimationEnd(animator, false);
    }

    @Override // unnamed.TransitionEventListener
    public final void onTransitionStart() {
        View view = this.view;
        Rect clipBounds = view.getClipBounds();
        // A null from getClipBounds would be indistinguishable from an unset tag, so a sentinel is
        // stored instead.
        if (clipBounds == null) {
            clipBounds = NULL_SENTINEL;
        }
        view.setTag(R.id.transition_clip, clipBounds);
        view.setClipBounds(this.endClipBounds);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        // A reversed animation finishes at its starting state, so the start bounds are applied.
        if (isReverse) {
            this.view.setClipBounds(this.startClipBounds);
        } else {
            this.view.setClipBounds(this.endClipBounds);
        }
    }
}
