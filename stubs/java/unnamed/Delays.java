package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in for kotlinx-coroutines' Delay of a context. There is no scheduler here: a timeout is
 * registered but never fires, so a block runs to its end.
 */
public final class Delays {

    static final Delays DEFAULT = new Delays();

    public static Delays of(CoroutineContext context) {
        return DEFAULT;
    }

    /** Returns the handle that cancels the timeout. */
    public Object scheduleTimeout(long timeMillis, Object coroutine, CoroutineContext context) {
        return new Object();
    }
}
