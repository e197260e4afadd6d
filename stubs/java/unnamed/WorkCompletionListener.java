package unnamed;

/** Stand-in for WorkManager's ExecutionListener: told when a work execution ends. */
public interface WorkCompletionListener {
    void onExecuted(WorkGeneration id, boolean needsReschedule);
}
