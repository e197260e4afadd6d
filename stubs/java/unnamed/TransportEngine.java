package unnamed;

/**
 * Stand-in for datatransport's TransportRuntime: the scheduler and its two clocks.
 */
public class TransportEngine {
    public EventScheduler scheduler;
    public TimeSource eventClock = new TimeSource();
    public TimeSource uptimeClock = new TimeSource();
}
