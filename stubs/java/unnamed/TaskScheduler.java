package unnamed;

/**
 * Stand-in for WhisperLink's task scheduler; see ThreadPool.
 */
public final class TaskScheduler {

    public static void schedule(String name, Runnable task) {
        ThreadPool.schedule(name, task);
    }
}
