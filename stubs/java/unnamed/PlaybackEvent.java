package unnamed;

/**
 * Stand-in for media3's AnalyticsListener.EventTime as the analytics session manager reads it: the
 * timeline, window index and media period of an event.
 */
public class PlaybackEvent {
    public final MediaTimeline timeline;
    public final int windowIndex;
    public final PeriodKey periodKey;

    public PlaybackEvent(MediaTimeline timeline, int windowIndex, PeriodKey periodKey) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.periodKey = periodKey;
    }
}
