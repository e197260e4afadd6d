package unnamed;

import android.view.SurfaceHolder;

/** Stand-in for media3-ui's surface callback. */
public interface SurfaceListener extends SurfaceHolder.Callback {
}
