package unnamed;

/** Stand-in for WorkManager's WorkerWrapper as its processor tracks it: the work spec it runs. */
public class WorkExecution {
    public final Object spec;

    public WorkExecution(Object spec) {
        this.spec = spec;
    }
}
