package unnamed;

/**
 * Stand-in for media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker: the queue of media
 * periods and which of them is playing, reading and current.
 */
public class PeriodQueueTracker {
    public Object queue = FrozenList.copyOf(new java.util.ArrayList<>());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    public Object period = new TimelinePeriod();
    public androidx.media3.common.Timeline timeline;

    /** The current period: the playing one, else the first of the queue. */
    public static MediaPeriodKey resolveCurrentPeriod(androidx.media3.common.Player player, FrozenList queue, MediaPeriodKey playingPeriod, TimelinePeriod period) {
        if (playingPeriod != null) {
            return playingPeriod;
        }
        return queue.isEmpty() ? null : queue.get(0);
    }

    public void updateTimeline(androidx.media3.common.Timeline newTimeline) {
        timeline = newTimeline;
    }
}
