package unnamed;

/**
 * Stand-in for WorkManager's WorkerWrapper as its processor tracks it: the work spec it runs, and
 * the configuration it runs with.
 */
public class WorkExecution {
    public final Object spec;
    public final WorkConfiguration configuration = new WorkConfiguration();

    public WorkExecution(Object spec) {
        this.spec = spec;
    }
}
