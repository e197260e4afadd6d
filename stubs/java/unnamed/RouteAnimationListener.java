package unnamed;

import android.view.animation.Animation;

/**
 * Stand-in for mediarouter's MediaRouteControllerDialog fade-in listener: when the added routes
 * have faded in (kind 0), the dialog finishes its group-list animation.
 */
public class RouteAnimationListener implements Animation.AnimationListener {
    public final androidx.mediarouter.app.d dialog;
    public final int kind;

    public RouteAnimationListener(androidx.mediarouter.app.d dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.i(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
