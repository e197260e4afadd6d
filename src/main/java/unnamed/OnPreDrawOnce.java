/*
 * Runs a Runnable once, just before a view's next draw, and then unregisters itself. add registers
 * one instance both as a pre-draw listener and as an attach-state listener. If the view is
 * detached before drawing, both registrations are removed and the action never runs. The observer
 * field is refreshed on attach, because a view can receive a new ViewTreeObserver when it is
 * attached.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

public final class OnPreDrawOnce implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public OnPreDrawOnce(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A ViewTreeObserver obtained earlier can stop being alive after reattachment, so the
        // current one is stored here.
        this.observer = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, so the view's current observer is used instead.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public boolean onPreDraw() {
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Both registrations are removed before the action runs, so an action that triggers
        // another draw cannot run itself again.
        this.view.removeOnAttachStateChangeListener(this);
        this.action.run();
        // Returning true lets the pending draw go ahead.
        return true;
    }

    public static void add(View view, Runnable action) {
        if (view == null) {
            // A null view is reported through ArgumentChecks; the return is reached only if that
            // call returns.
            ArgumentChecks.nullArgument("view == null");
            return;
        }
        OnPreDrawOnce runnable = new OnPreDrawOnce(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(runnable);
        view.addOnAttachStateChangeListener(runnable);
    }
}
