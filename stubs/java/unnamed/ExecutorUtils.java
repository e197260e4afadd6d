package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the library helper ExceptionReportingExecutor closes itself with: shuts the executor
 * down and waits for running tasks to finish.
 */
public final class ExecutorUtils {

    public static void shutdown(ExecutorService executor) {
        executor.shutdown();
        try {
            while (!executor.awaitTermination(1, java.util.concurrent.TimeUnit.DAYS)) {
                // keep waiting
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
