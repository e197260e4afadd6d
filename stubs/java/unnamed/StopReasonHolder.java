package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for WorkManager 2.10's WorkerWrapper as its completion callback uses it: the reason the
 * worker stopped, -256 (WorkInfo.STOP_REASON_NOT_STOPPED) until one is recorded.
 */
public class StopReasonHolder {
    public final AtomicInteger stopReason = new AtomicInteger(-256);
}
