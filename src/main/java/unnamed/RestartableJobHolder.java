/*
 * Keeps one coroutine job for a fixed block in a scope made from a parent scope. restartJob
 * cancels any running job with an explanatory CancellationException and launches a new one;
 * cancelJob and releaseJob both cancel the job with a CancelSignal and drop the reference, so a
 * later restartJob starts fresh.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class RestartableJobHolder implements JobController {
    public final SuspendFunction block;
    public final CoroutineScopeHolder scope;
    public JobRef job;

    public RestartableJobHolder(ScopeSource parentScope, SuspendFunction block) {
        this.block = block;

        scope = Scopes.create(parentScope);
    }

    @Override
    public final void cancelJob() {
        JobHandle job = this.job;
        if (job != null) {
            job.cancel(new CancelSignal());
        }
        this.job = null;
    }

    @Override
    public final void releaseJob() {
        JobHandle jobHandle = this.job;
        if (jobHandle != null) {
            jobHandle.cancel((new CancelSignal()));
        }
        this.job = null;
    }

    @Override
    public final void restartJob() {
        JobHandle jobHandle = this.job;
        if (jobHandle != null) {
            CancellationException cause = new CancellationException("Old job was still running!");
            cause.initCause(null);
            jobHandle.cancel(cause);
        }
        // The new job replaces the reference right after the old one is cancelled, so at most one
        // job is held at a time.
        this.job = Coroutines.launch(this.scope, null, null, this.block, 3);
    }
}
