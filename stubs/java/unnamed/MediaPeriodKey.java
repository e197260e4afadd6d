package unnamed;

/** Stand-in for media3's MediaSource.MediaPeriodId. */
public class MediaPeriodKey {
    /**
     * media3's MediaPeriodId also holds ad indices and a window sequence number.
     */
    public final Object periodUid;

    public MediaPeriodKey(Object periodUid) {
        this.periodUid = periodUid;
    }
}
