package unnamed;

/**
 * Stand-in for datatransport's WorkInitializer: its context, store, scheduler, guard and clocks.
 */
public class WorkInitializer {
    public final HostContext hostContext;
    public final RecordStore recordStore;
    public final WorkQueue workQueue;
    public final SyncLock syncLock;
    public final ClockPair clocks;

    public WorkInitializer(HostContext hostContext, RecordStore recordStore, WorkQueue workQueue, SyncLock syncLock, ClockPair clocks) {
        this.hostContext = hostContext;
        this.recordStore = recordStore;
        this.workQueue = workQueue;
        this.syncLock = syncLock;
        this.clocks = clocks;
    }
}
