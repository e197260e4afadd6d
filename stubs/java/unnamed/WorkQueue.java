package unnamed;

/**
 * Stand-in for datatransport's WorkScheduler as the initializer gets it.
 */
public class WorkQueue {
}
