package unnamed;

/** Stand-in for kotlinx-coroutines' DisposeOnCompletion: disposes a handle when a job completes. */
public final class DisposeHandler {

    public final Object handle;

    public DisposeHandler(Object handle) {
        this.handle = handle;
    }
}
