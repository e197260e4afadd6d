package unnamed;

import androidx.media3.common.Timeline;

/** Stand-in for media3's Timeline as the player's playback info carries it. */
public class MediaTimeline {
    public boolean isEmpty() {
        return true;
    }

    /** Fills period with the period of uid. */
    public void fillPeriod(Object uid, Timeline.Period period) {
        period.uid = uid;
    }
}
