package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for media3's DefaultAnalyticsCollector: sends analytics events with their time. */
public class AnalyticsDispatcher {
    public final List<Object[]> sent = new ArrayList<>();

    public EventTime currentEventTime() {
        return new EventTime(android.os.SystemClock.elapsedRealtime());
    }

    /**
     * Only records the event and logs its id, where media3's collector passes each event to its
     * analytics listeners.
     */
    public void dispatch(EventTime eventTime, int eventId, Object event) {
        sent.add(new Object[]{eventTime, eventId, event});
        AppLog.debug("analytics event " + eventId);
    }
}
