package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/**
 * Stand-in for WorkManager's Schedulers.schedule: hands the eligible work to the schedulers. The
 * app's work runs through WorkManager itself, so this rescheduling hook has nothing to hand on.
 */
public final class WorkUtils {

    public static void schedule(ExecutionCallback configuration, WorkDatabase database, List schedulers) {
    }
}
