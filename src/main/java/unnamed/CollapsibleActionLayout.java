/*
 * Wraps a view that implements the platform CollapsibleActionView in a FrameLayout, so it can
 * stand where the AppCompat interface is expected. Expand and collapse calls go straight to the
 * wrapped view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionLayout extends FrameLayout implements androidx.appcompat.view.CollapsibleActionView {
    public final CollapsibleActionView actionView;

    public CollapsibleActionLayout(View view) {
        super(view.getContext());
        // The cast throws ClassCastException unless the view implements the platform interface, so
        // construction fails early for other views.
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }

    @Override // unnamed.CollapsibleView
    public final void onActionViewCollapsed() {
        this.actionView.onActionViewCollapsed();
    }

    @Override // unnamed.CollapsibleView
    public final void onActionViewExpanded() {
        this.actionView.onActionViewExpanded();
    }
}
