package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Stand-in for a Guava-style chained future (AbstractTransformFuture): its result is taken from
 * an input future once that one is done, or from a pending input value.
 */
public class FutureChain {
    public final CompletableFuture<Object> result = new CompletableFuture<>();

    public void handleFuture(ListenableFuture future) {
        try {
            result.complete(future.get());
        } catch (ExecutionException e) {
            result.completeExceptionally(e.getCause());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            result.completeExceptionally(e);
        } catch (RuntimeException e) {
            result.completeExceptionally(e);
        }
    }

    public void handleInput(PendingInput input) {
        result.complete(input.value);
    }
}
