package unnamed;

/** Stand-in for kotlinx-coroutines' CompletedExceptionally: a failure as a coroutine's result. */
public class FailedResult {

    public final Throwable cause;
    public final boolean handled;

    public FailedResult(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }
}
