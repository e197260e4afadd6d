package unnamed;

/**
 * Stand-in for WorkManager's Configuration as the rescheduling task passes it on.
 */
public class ExecutionCallback {
}
