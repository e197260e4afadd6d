package unnamed;

/**
 * Stand-in for datatransport's ClientHealthMetricsStore.
 */
public class RetryTracker {
}
