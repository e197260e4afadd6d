package unnamed;

import java.util.function.Consumer;

/**
 * Stand-in for androidx.lifecycle LiveData's postValue queue: a value posted from any thread waits
 * in pending (EMPTY when none) until the main thread dispatches it to the receiver.
 */
public class PendingQueue {
    public static final Object EMPTY = new Object();

    public final Object lock = new Object();
    public volatile Object pending = EMPTY;
    final Consumer<Object> receiver;

    public PendingQueue(Consumer<Object> receiver) {
        this.receiver = receiver;
    }

    public void dispatchPending(Object value) {
        receiver.accept(value);
    }
}
