package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** Stand-in for kotlinx-coroutines' DisposeOnCompletion: disposes a handle when a job completes. */
public final class DisposeHandler {

    public final Object handle;

    public DisposeHandler(Object handle) {
        this.handle = handle;
    }

    /** Disposes the handle (a timeout that may not fire any more); a plain handle holds nothing. */
    public void dispose() {
        if (handle instanceof DisposableHandle) {
            ((DisposableHandle) handle).dispose();
        }
    }
}
