package unnamed;

import android.view.Surface;

/**
 * Stand-in for a library task that tells the holder's listener a surface is ready to draw on, with
 * the time the task was posted.
 */
public class SurfaceRedrawTask implements Runnable {
    public final HandlerHolder holder;
    public final Surface surface;
    public final long postedAtMs;

    public SurfaceRedrawTask(HandlerHolder holder, Surface surface, long postedAtMs) {
        this.holder = holder;
        this.surface = surface;
        this.postedAtMs = postedAtMs;
    }

    @Override
    public void run() {
        if (!surface.isValid()) {
            holder.handler = null;
        }
    }
}
