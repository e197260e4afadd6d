package unnamed;

/**
 * Stand-in for datatransport's persist-and-schedule step (kind 2): stores the event for its
 * backend and schedules the upload. There is no event store in this build, so it only logs.
 */
public class SchedulerTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final Event event;
    public final int kind;

    public SchedulerTask(EventScheduler scheduler, TransportContext context, Event event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        EventScheduler.logger.fine("event for backend " + context.backendName + " not stored: no event store");
    }
}
