package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for emoji2's loader callback: passes the result on and shuts its executor down. */
public class LoadCallback {
    public final WorkTypeConverters callback;
    public final ThreadPoolExecutor executor;

    public LoadCallback(WorkTypeConverters callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Object metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
