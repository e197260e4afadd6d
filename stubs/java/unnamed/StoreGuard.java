package unnamed;

/**
 * Stand-in for datatransport's SynchronizationGuard and EventStore: runs work against the event
 * store under its guard.
 */
public class StoreGuard {

    public synchronized Object runGuarded(Runnable work) {
        work.run();
        return null;
    }
}
