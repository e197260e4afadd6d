/*
 * Scheduled executor with one core thread from the given factory that passes each task failure to
 * errorHandler.onError. afterExecute takes the throwable the pool supplies. When that is null and
 * the task is a Future, it reads the future's result and reports the cause of an
 * ExecutionException, because submitted and scheduled tasks keep their exceptions inside the
 * future instead of throwing. close hands shutdown to ExecutorUtils.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * Single-thread {@link ScheduledThreadPoolExecutor} that passes errors thrown by its tasks to an
 * error handler.
 */
public final class ExceptionReportingExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {

    public final ClickCallback2 errorHandler;

    public ExceptionReportingExecutor(ClickCallback2 errorHandler, ThreadFactory threadFactory) {
        super(/* corePoolSize= */ 1, threadFactory);
        this.errorHandler = errorHandler;
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null && r instanceof Future) {
            Future<?> future = (Future<?>) r;
            try {
                // A periodic task that is still repeating is not done, so get() is skipped and
                // never blocks the pool thread.
                if (future.isDone()) {
                    future.get();
                }
            } catch (CancellationException ce) {
                // cancelled tasks are not reported
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }
        if (t != null) {
            errorHandler.onError(t);
        }
    }

    @Override
    public final void close() {
        ExecutorUtils.shutdown(this);
    }
}
