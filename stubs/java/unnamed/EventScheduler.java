package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Stand-in for datatransport's DefaultScheduler: schedules events for their backend on its
 * executor.
 */
public class EventScheduler {
    public static final Logger logger = Logger.getLogger("TransportRuntime");

    public final Executor executor;
    public final BackendLookup backends;
    public final ClickCallback2 workScheduler;
    public final StoreGuard eventStore;
    public final StoreGuard guard;

    /**
     * Unlike datatransport's DefaultScheduler, this stub has no schedule method, so no events run
     * on the executor.
     */
    public EventScheduler(Executor executor, BackendLookup backends, ClickCallback2 workScheduler, StoreGuard eventStore, StoreGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
