package unnamed;

/**
 * Stand-in for kotlin.Result's failure box (the value runCatching gives when its block throws):
 * JsonPoolSize only tests for it.
 */
public final class ParseFailure {
    public final Throwable exception;

    public ParseFailure(Throwable exception) {
        this.exception = exception;
    }
}
