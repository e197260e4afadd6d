package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for WhisperLink's callback connection: the executor callbacks to one client run on.
 */
public class CallbackConnection {
    public final Executor executor;

    public CallbackConnection(Executor executor) {
        this.executor = executor;
    }
}
