package sync;

import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.services.EPGDownloadService;

/**
 * The older guide download's sync step (kind 2, from EPGDownloadService.startSync): the remaining
 * days of the guide are handed to the WorkManager download (MasterActivity.downloadRemainingEPGData),
 * which fetches them day by day, and the service, whose part is then done, stops.
 */
public class SyncRunnable implements Runnable {
    public final int kind;
    public final EPGDownloadService service;
    public final boolean forceSync;

    public SyncRunnable(int kind, EPGDownloadService service, boolean forceSync) {
        this.kind = kind;
        this.service = service;
        this.forceSync = forceSync;
    }

    @Override
    public void run() {
        MasterActivity.downloadRemainingEPGData(service);
        EPGDownloadService.stopIfDone();
    }
}
