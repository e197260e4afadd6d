package unnamed;

/**
 * Stand-in for WhisperLink's task executor; see ThreadPool.
 */
public final class TaskExecutor {

    public static void execute(String name, Runnable task) {
        ThreadPool.post(name, task);
    }
}
