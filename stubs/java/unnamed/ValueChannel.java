package unnamed;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

/** Stand-in for a kotlinx-coroutines receive channel: its values in order, and cancelling it. */
public interface ValueChannel {
    Iterator<Object> iterator();

    void cancel(CancellationException cause);
}
