package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for WhisperLink's shared task pool: named tasks run on a cached daemon pool.
 */
public final class ThreadPool {

    static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "WhisperLink");
        thread.setDaemon(true);
        return thread;
    });

    public static void post(String name, Runnable task) {
        POOL.execute(task);
    }

    public static void schedule(String name, Runnable task) {
        POOL.execute(task);
    }

    /** Runs task on a pool thread named name. */
    public static void submit(String name, Runnable task) {
        new Thread(task, name).start();
    }
}
