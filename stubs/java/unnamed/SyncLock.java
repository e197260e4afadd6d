package unnamed;

/**
 * Stand-in for datatransport's SynchronizationGuard as the initializer gets it.
 */
public class SyncLock {
}
