package unnamed;

import android.view.SurfaceView;

/** Stand-in for media3-ui's surface helper: attaches a surface callback to a SurfaceView. */
public class SurfaceHelper {
    public SurfaceView surfaceView;

    public static void attach(SurfaceHelper helper, SurfaceView view, SurfaceListener listener) {
        helper.surfaceView = view;
        view.getHolder().addCallback(listener);
    }
}
