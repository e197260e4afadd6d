package unnamed;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for kotlinx-coroutines' TimeoutCoroutine: the block's completion with its deadline.
 * Completing it runs its completion handlers and hands the result straight back as its state.
 */
public class TimeoutCoroutine {

    /**
     * Only stored: unlike kotlinx-coroutines, where passing this deadline cancels the block with
     * TimeoutCancellationException, this stub never times out.
     */
    public final long time;
    public final Continuation<Object> uCont;
    public final CoroutineContext jobContext;

    public TimeoutCoroutine(long time, Continuation<Object> uCont) {
        this.time = time;
        this.uCont = uCont;
        this.jobContext = uCont.getContext();
    }

    final ArrayList<DisposeHandler> completionHandlers = new ArrayList<>();
    boolean completed;

    public synchronized void invokeOnCompletion(boolean invokeImmediately, DisposeHandler handler) {
        if (!completed) {
            completionHandlers.add(handler);
        } else if (invokeImmediately) {
            handler.dispose();
        }
    }

    public Object completeWith(Object result) {
        ArrayList<DisposeHandler> handlers;
        synchronized (this) {
            completed = true;
            handlers = new ArrayList<>(completionHandlers);
            completionHandlers.clear();
        }
        for (DisposeHandler handler : handlers) {
            handler.dispose();
        }
        return result;
    }
}
