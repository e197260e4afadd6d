package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for WorkManager's Processor: the work executions it runs, by work spec id, and its listeners. */
public class WorkProgressUpdater {
    public static final String TAG = "Processor";

    public final Object lock = new Object();
    public final Map<String, WorkExecution> workers = new HashMap<>();
    public final List<WorkCompletionListener> listeners = new ArrayList<>();

    public WorkExecution findWorker(String workSpecId) {
        return workers.get(workSpecId);
    }

    public WorkExecution removeWorker(String workSpecId) {
        return workers.remove(workSpecId);
    }
}
