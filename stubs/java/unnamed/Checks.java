package unnamed;

/**
 * Stand-in for the library precondition helpers the merged classes call before failing.
 */
public final class Checks {

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /**
     * kotlinx-coroutines' invokeOnCompletion for the stand-in TimeoutCoroutine: the handler runs
     * when the coroutine completes, or at once (with invokeImmediately) when it already has.
     */
    public static void attachCompletion(Object job, boolean invokeImmediately, Object handler) {
        ((TimeoutCoroutine) job).invokeOnCompletion(invokeImmediately, (DisposeHandler) handler);
    }
}
