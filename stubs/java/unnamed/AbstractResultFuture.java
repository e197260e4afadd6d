package unnamed;

import java.util.concurrent.CompletableFuture;

/** Stand-in for a library settable future: completed with the callable's result or failure. */
public abstract class AbstractResultFuture extends CompletableFuture<Object> {
    public void fail(Exception error) {
        completeExceptionally(error);
    }
}
