package unnamed;

/**
 * Stand-in for media3's Loader.LoadErrorAction: retry (type 0, after a delay) or give up.
 */
public class LoadErrorAction {
    public final int type;
    public final long retryDelayMs;
    public final boolean resetErrorCount;

    public LoadErrorAction(int type, long retryDelayMs, boolean resetErrorCount) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
        this.resetErrorCount = resetErrorCount;
    }

    public boolean isRetry() {
        return type == 0 || type == 1;
    }
}
