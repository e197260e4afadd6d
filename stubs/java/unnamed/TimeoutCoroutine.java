package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for kotlinx-coroutines' TimeoutCoroutine: the block's completion with its deadline.
 * Completing it hands the result straight back as its state.
 */
public class TimeoutCoroutine {

    public final long time;
    public final Continuation<Object> uCont;
    public final CoroutineContext jobContext;

    public TimeoutCoroutine(long time, Continuation<Object> uCont) {
        this.time = time;
        this.uCont = uCont;
        this.jobContext = uCont.getContext();
    }

    public Object completeWith(Object result) {
        return result;
    }
}
