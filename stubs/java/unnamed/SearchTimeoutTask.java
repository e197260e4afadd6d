package unnamed;

import java.util.TimerTask;

/**
 * Stand-in for WhisperLink's search timeout: when it fires, the pending refreshes complete.
 */
public class SearchTimeoutTask extends TimerTask {
    public final EndpointDiscoveryService service;
    public final int kind;

    public SearchTimeoutTask(EndpointDiscoveryService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        service.searchComplete(null);
    }
}
