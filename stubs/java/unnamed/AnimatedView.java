package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the library view the merged runnables animate: it draws an overlay drawable and
 * refreshes its drawable state when the overlay is reset.
 */
public class AnimatedView extends View {
    public Drawable overlayDrawable;

    public AnimatedView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (overlayDrawable != null && overlayDrawable.isStateful()) {
            overlayDrawable.setState(getDrawableState());
        }
    }
}
