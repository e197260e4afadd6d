package unnamed;

/**
 * Stand-in for media3's DefaultAnalyticsCollector: sends analytics events, keeps the media period
 * queue (periodTracker) and forwards media source load events.
 */
public class PlaybackAnalytics extends AnalyticsDispatcher {
    public androidx.media3.common.Player player;
    public final PeriodQueueTracker periodTracker = new PeriodQueueTracker();

    public EventTimeInfo readingPeriodEventTime() {
        return new EventTimeInfo(android.os.SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventTimeInfo eventTime, int eventId, Object event) {
        dispatch(eventTime, eventId, event);
    }

    public void onLoadData(int windowIndex, MediaPeriodKey periodId, MediaLoadInfo loadInfo) {
        dispatch(readingPeriodEventTime(), 1001, loadInfo);
    }

    public void onError(int windowIndex, MediaPeriodKey periodId, Exception error) {
        dispatch(readingPeriodEventTime(), 1003, error);
    }
}
