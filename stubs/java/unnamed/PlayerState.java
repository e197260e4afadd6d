package unnamed;

import android.view.Surface;

/**
 * Stand-in for a library video player's state as its surface and prepare callbacks use it: the
 * current surface, the handler that redraws it, whether it is ready, and the player's callbacks.
 */
public class PlayerState {
    public Surface currentSurface;
    public HandlerHolder surfaceHandler = new HandlerHolder();
    public boolean surfaceReady;
    public int surfaceState;
    public PlayerCallbacks callbacks;

    /** Moves the surface from one state to another; the surface is no longer ready. */
    public void setSurfaceState(int from, int to) {
        if (surfaceState == from || from == 0) {
            surfaceState = to;
        }
        surfaceReady = false;
    }
}
