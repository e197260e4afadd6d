package unnamed;

/**
 * Stand-in for WorkManager's TaskExecutor as the constraint trackers get it.
 */
public interface ExecutionContext {
}
