/*
 * One pre-draw listener that switches on type. Type 0 calls u(0) on a CoordinatorLayout, and type
 * 1 ends a pending view transition on a ViewAnimator. Any other type, which the WeakReference
 * constructor sets as 2, sizes a ViewTargetRef's view. Once both sizes are usable, that branch
 * notifies the target's SizedRequest callbacks and unregisters the target's listener. Every branch
 * returns true, so drawing goes ahead.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int type;
    public final Object target;

    /**
     * target is stored untyped. onPreDraw casts it to CoordinatorLayout for type 0 and to
     * ViewAnimator for type 1, so the argument must match the type.
     */
    public PreDrawListener(ViewGroup viewGroup, int type) {
        this.type = type;
        this.target = viewGroup;
    }

    public PreDrawListener(ViewTargetRef viewTarget) {
        this.type = 2;
        // A weak reference lets the ViewTargetRef be collected while this listener is still
        // registered.
        this.target = new WeakReference<>(viewTarget);
    }

    @Override
    public final boolean onPreDraw() {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) obj;
                coordinatorLayout.u(0);
                return true;
            case 1:
                ViewAnimator viewAnimator = (ViewAnimator) obj;
                viewAnimator.postInvalidateOnAnimation();
                ViewGroup viewGroup = viewAnimator.container;
                // Both fields are cleared after ending the transition, so a later pre-draw does
                // not end it again.
                if (viewGroup != null && viewAnimator.child != null) {
                    viewGroup.endViewTransition(viewAnimator.child);
                    viewAnimator.container.postInvalidateOnAnimation();
                    viewAnimator.container = null;
                    viewAnimator.child = null;
                }
                return true;
            default:
                // Priority 2 is Log.VERBOSE.
                if (Log.isLoggable("ViewTarget", 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("OnGlobalLayoutListener called attachStateListener=");
                    sb.append(this);
                    Log.v("ViewTarget", sb.toString());
                }
                ViewTargetRef viewTarget = (ViewTargetRef) ((WeakReference) obj).get();
                // If the target has already been collected, nothing happens.
                if (viewTarget != null) {
                    ArrayList arrayList = viewTarget.callbacks;
                    View view = viewTarget.view;
                    if (!arrayList.isEmpty()) {
                        int paddingLeft = view.getPaddingLeft();
                        int paddingRight = view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Each dimension is resolved from the view's current size, its
                        // layout-param size (0 when there are no layout params) and the total
                        // padding on that axis.
                        int width = viewTarget.getTargetDimension(view.getWidth(), layoutParams != null ? layoutParams.width : 0, paddingLeft + paddingRight);
                        int paddingTop = view.getPaddingTop();
                        int paddingBottom = view.getPaddingBottom();
                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int height = viewTarget.getTargetDimension(view.getHeight(), layoutParams2 != null ? layoutParams2.height : 0, paddingTop + paddingBottom);
                        // A dimension must be positive or exactly Integer.MIN_VALUE. If either
                        // dimension fails, for example a width of 0 before layout, the callbacks
                        // stay pending for a later pre-draw.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Notify a copy so callbacks may unregister themselves
                            ArrayList snapshot = new ArrayList(arrayList);
                            int size = snapshot.size();
                            for (int i = 0; i < size; i++) {
                                ((SizedRequest) snapshot.get(i)).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                // Removes the listener stored on the target. The field is then
                                // nulled and the callback list cleared, so each request is
                                // notified only once.
                                viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                            }
                            viewTarget.preDrawListener = null;
                            arrayList.clear();
                        }
                    }
                }
                return true;
        }
    }
}
