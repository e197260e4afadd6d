/*
 * Runs as a completion callback that receives a Throwable, which may be null. A
 * WorkerStoppedException passes its stop reason into the shared holder. When tracing is enabled
 * and a trace name was supplied, the callback then closes the asynchronous trace section for this
 * work. Newer platforms use the direct API and older ones use a reflective call whose Method is
 * cached.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import androidx.work.impl.WorkerStoppedException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AsyncTraceEndCallback implements Function1 {
    public final StopReasonHolder workerHolder;
    public final boolean traceEnabled;
    public final String traceName;
    public final WorkExecution workSpec;

    public AsyncTraceEndCallback(StopReasonHolder workerHolder, boolean traceEnabled, String traceName, WorkExecution workSpec) {
        this.workerHolder = workerHolder;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.workSpec = workSpec;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable error = (Throwable) t;
        // A null argument fails the instanceof test, so a completion without an error goes
        // straight to the tracing step.
        if (error instanceof WorkerStoppedException) {
            int workStopReason = ((WorkerStoppedException) error).a;
            // record the stop reason only if none was set before
            this.workerHolder.stopReason.compareAndSet(-256, workStopReason);
        }
        if (this.traceEnabled) {
            String traceName = this.traceName;
            if (traceName != null) {
                WorkExecution workSpec = this.workSpec;
                WorkTracer tracer = workSpec.configuration.tracer;
                // An async section closes only when its name and cookie equal those given when it
                // began, so the begin side must derive the name and the spec hash the same way.
                int cookie = workSpec.spec.hashCode();
                // Fails fast with a NullPointerException if the configuration has no tracer.
                tracer.getClass();
                if (Build.VERSION.SDK_INT >= 29) {
                    TraceApi29.endAsyncSection(cookie, TraceHelper.sectionName(traceName));
                } else {
                    // older platforms only expose the call through reflection
                    String sectionName = TraceHelper.sectionName(traceName);
                    try {
                        // The reflective lookup runs once; later calls reuse the Method kept in
                        // the static field.
                        if (TraceHelper.asyncTraceEndMethod == null) {
                            TraceHelper.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                        }
                        TraceHelper.asyncTraceEndMethod.invoke(null, TraceHelper.traceTag, sectionName, cookie);
                    } catch (Exception e) {
                        // Lookup and invocation failures are logged and swallowed, so closing the
                        // trace never fails the work.
                        TraceHelper.logFailure("asyncTraceEnd", e);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
