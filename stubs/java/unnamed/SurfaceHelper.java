package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Stand-in for media3-ui's surface helper: tells a surface listener when a SurfaceView's surface comes and goes. */
public class SurfaceHelper {
    public SurfaceView surfaceView;

    public static void attach(SurfaceHelper helper, SurfaceView view, SurfaceListener listener) {
        helper.surfaceView = view;
        view.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                listener.onSurfaceCreated();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                listener.onSurfaceDestroyed();
            }
        });
    }
}
