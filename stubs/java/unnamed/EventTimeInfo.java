package unnamed;

/** Stand-in for media3's AnalyticsListener.EventTime of the reading period. */
public class EventTimeInfo extends EventTime {
    public EventTimeInfo(long realtimeMs) {
        super(realtimeMs);
    }
}
