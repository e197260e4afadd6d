package unnamed;

import android.graphics.Rect;

import androidx.transition.Transition;

/**
 * Stand-in for androidx.transition 1.5's Transition.TransitionListener (the served transition 1.4.1
 * has no listener of this shape): the transition's start, end, cancel, pause and resume callbacks.
 * NULL_SENTINEL stands for ChangeClipBounds' package-private marker of "no clip bounds".
 */
public interface TransitionEventListener {
    Rect NULL_SENTINEL = new Rect();

    void onTransitionBegin(Transition transition);

    void onTransitionCancel(Transition transition);

    void onTransitionFinish(Transition transition);

    void onTransitionPause(Transition transition);

    void onTransitionResume(Transition transition);

    void onTransitionEnd();

    void onTransitionStart();
}
