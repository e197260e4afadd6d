package unnamed;

/**
 * Stand-in for WorkManager 2.10's Configuration as a work execution reads it: the tracer of its
 * trace sections.
 */
public class WorkConfiguration {
    public final WorkTracer tracer = new WorkTracer();
}
