package unnamed;

/**
 * Stand-in for WorkManager's Scheduler as the rescheduling task uses it: cancels a work spec.
 */
public interface WorkSpecEntry {

    void cancel(String workSpecId);
}
