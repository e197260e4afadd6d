package unnamed;

import android.os.Handler;

/** Stand-in for media3's SystemHandlerWrapper: a Handler that posts runnables. */
public class HandlerWrapper {
    public final Handler handler;

    public HandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
