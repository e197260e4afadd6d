package unnamed;

/**
 * Stand-in for datatransport's SchedulerConfig.
 */
public class BackendConfig {
}
