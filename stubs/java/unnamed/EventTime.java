package unnamed;

/** Stand-in for media3's AnalyticsListener.EventTime: when an analytics event happened. */
public class EventTime {
    public final long realtimeMs;

    public EventTime(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
