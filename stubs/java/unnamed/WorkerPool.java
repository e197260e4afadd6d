/*
 * Lazily makes a named pool, one daemon thread by default; its SynchronousQueue makes execute
 * reject tasks while every thread is busy.
 */
package unnamed;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for WhisperLink's server thread pool: a bounded pool that rejects work when all its
 * threads are busy.
 */
public class WorkerPool {
    public final String name;
    ThreadPoolExecutor executor;

    public WorkerPool(String name) {
        this.name = name;
    }

    public synchronized void initialize(int maxThreads, boolean daemon) {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(maxThreads, maxThreads, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, name);
                thread.setDaemon(daemon);
                return thread;
            });
        }
    }

    synchronized ThreadPoolExecutor executor() {
        if (executor == null) {
            initialize(1, true);
        }
        return executor;
    }

    public void submit(ListenerTask task) {
        executor().execute(task);
    }

    public void submitNamed(String taskName, Runnable task) {
        executor().execute(task);
    }

    public void execute(Runnable task) {
        executor().execute(task);
    }

    public synchronized void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }
}
