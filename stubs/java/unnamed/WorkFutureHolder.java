package unnamed;

import java.util.concurrent.Future;

/** Stand-in for the future of a WorkerWrapper run: true when the work should be rescheduled. */
public class WorkFutureHolder {
    public final Future future;

    public WorkFutureHolder(Future future) {
        this.future = future;
    }
}
