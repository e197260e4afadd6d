package unnamed;

/**
 * Stand-in for WorkManager's WorkGenerationalId as the rescheduling task reads it: the work spec id.
 */
public class WorkConfig {
    public String id;
}
