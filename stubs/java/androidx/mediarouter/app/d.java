package androidx.mediarouter.app;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.mediarouter.media.MediaRouter;

import java.util.HashSet;

/**
 * Stand-in for mediarouter's MediaRouteControllerDialog under its obfuscated name, with the members
 * the decompiled dialog runnables and listeners use: the volume group list (f0) and its adapter
 * (g0), the routes being added (i0) and the fade-in duration (J0), the route whose volume slider is
 * held (n0) and a pending update (D0, E0).
 */
public class d {
    public ListView f0;
    public ArrayAdapter<MediaRouter.RouteInfo> g0;
    public HashSet<MediaRouter.RouteInfo> i0;
    public int J0 = 400;
    public MediaRouter.RouteInfo n0;
    public boolean D0;
    public boolean E0;

    public d(ListView groupList, ArrayAdapter<MediaRouter.RouteInfo> adapter) {
        this.f0 = groupList;
        this.g0 = adapter;
    }

    /** clearGroupListAnimation: stops the animations of the group list rows. */
    public void h(boolean exceptAddedRoutes) {
        for (int i = 0; i < f0.getChildCount(); i++) {
            f0.getChildAt(i).clearAnimation();
        }
        if (!exceptAddedRoutes && i0 != null) {
            i0.clear();
        }
    }

    /** finishAnimation: the group list animation is over; the added routes are no longer new. */
    public void i(boolean animate) {
        i0 = null;
        h(true);
        f0.requestLayout();
    }

    /** update: redraws the dialog's route list now that no slider is held. */
    public void o(boolean animate) {
        D0 = false;
        E0 = false;
        g0.notifyDataSetChanged();
    }
}
