package unnamed;

/** Stand-in for media3's MediaSourceEventListener.EventDispatcher: the window and period of its events. */
public class MediaEventDispatcher {
    public final int windowIndex;
    public final Object periodId;

    public MediaEventDispatcher(int windowIndex, Object periodId) {
        this.windowIndex = windowIndex;
        this.periodId = periodId;
    }
}
