package unnamed;

/**
 * Stand-in for WorkManager 2.10's Tracer (Configuration.tracer): the trace sections of work
 * executions, written through android.os.Trace.
 */
public class WorkTracer {
}
