package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for a serial executor (WorkManager/Firebase SerialExecutor): tasks run one after
 * another on the delegate, each wrapped so the next one starts when it ends.
 */
public class OrderedExecutor implements Executor {
    final Executor delegate;
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    Runnable active;

    public OrderedExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchRunnable(38, this, task));
        if (active == null) {
            runNext();
        }
    }

    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) {
            delegate.execute(active);
        }
    }
}
