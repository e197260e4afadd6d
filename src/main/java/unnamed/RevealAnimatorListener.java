/*
 * Animator listener for a circular reveal widget. For kind 0, it builds the widget's reveal cache
 * when the animation starts and destroys it when it ends. For any other kind, start is left to the
 * superclass, and on end the reveal radius is set to Float.MAX_VALUE.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Only 0 is tested; every other value takes the default branches.
     */
    public final int kind;
    public final CircularRevealWidget view;

    public RevealAnimatorListener(CircularRevealWidget revealView, int kind) {
        this.kind = kind;
        this.view = revealView;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                this.view.destroyCircularRevealCache();
                return;
            default:
                CircularRevealWidget.RevealInfo revealInfo = this.view.getRevealInfo();
                revealInfo.radius = Float.MAX_VALUE;
                this.view.setRevealInfo(revealInfo);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.view.buildCircularRevealCache();
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
