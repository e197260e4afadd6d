package unnamed;

import android.view.View;

/** Stand-in for material's listener that asks for insets once the view is attached. */
public final class RequestInsetsOnAttach implements View.OnAttachStateChangeListener {

    @Override
    public void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
