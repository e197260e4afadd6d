package unnamed;

import androidx.media3.common.Timeline;

/**
 * Stand-in for media3's Timeline as the player's playback info carries it. This base is the empty
 * timeline: no windows and no periods.
 */
public class MediaTimeline {
    public boolean isEmpty() {
        return true;
    }

    /** Fills period with the period of uid. */
    public void fillPeriod(Object uid, Timeline.Period period) {
        period.uid = uid;
    }

    public int windowCount() {
        return 0;
    }

    /** The index of the period with this uid, or -1. */
    public int indexOfPeriod(Object uid) {
        return -1;
    }

    public Object periodUidAt(int periodIndex) {
        throw new IndexOutOfBoundsException();
    }

    public Timeline.Window loadWindow(int windowIndex, Timeline.Window window) {
        throw new IndexOutOfBoundsException();
    }

    public Timeline.Period loadPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        throw new IndexOutOfBoundsException();
    }
}
