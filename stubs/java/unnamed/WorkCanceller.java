package unnamed;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.CancelWorkRunnable;

import java.util.UUID;

/**
 * Stand-in for WorkManager 2.10's CancelWorkRunnable functions (the served work-runtime 2.9 has them
 * as a runnable): cancels one work by its id.
 */
public final class WorkCanceller {
    private WorkCanceller() {
    }

    public static void cancelWork(WorkManagerImpl workManager, String workSpecId) {
        CancelWorkRunnable.forId(UUID.fromString(workSpecId), workManager).run();
    }

    public static void cancel(WorkManagerImpl workManager, String workSpecId) {
        cancelWork(workManager, workSpecId);
    }
}
