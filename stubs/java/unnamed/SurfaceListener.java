package unnamed;

/**
 * Stand-in for a video output's surface callbacks.
 */
public interface SurfaceListener {
    void onSurfaceCreated();

    void onSurfaceDestroyed();
}
