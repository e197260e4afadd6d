package unnamed;

/**
 * Stand-in for datatransport's Uploader: its time source, event store, config, scheduler and
 * metrics store.
 */
public class UploadCoordinator {
    public final TimeSource timeSource;
    public final RecordStore recordStore;
    public final BackendConfig backendConfig;
    public final UploadPolicy uploadPolicy;
    public final RetryTracker retryTracker;

    public UploadCoordinator(TimeSource timeSource, RecordStore recordStore, BackendConfig backendConfig,
            UploadPolicy uploadPolicy, RetryTracker retryTracker) {
        this.timeSource = timeSource;
        this.recordStore = recordStore;
        this.backendConfig = backendConfig;
        this.uploadPolicy = uploadPolicy;
        this.retryTracker = retryTracker;
    }
}
