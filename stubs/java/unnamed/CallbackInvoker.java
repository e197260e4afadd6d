package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's callback runners: with a connection it runs a callback task for the
 * cache; with the endpoint service it starts a timed search on the explorers and its timer.
 */
public class CallbackInvoker implements Runnable {
    final CallbackConnectionCache cache;
    final DeviceListener listener;
    final Runnable task;
    final EndpointDiscoveryService service;
    final DiscoveryFilter filter;
    final ArrayList explorerIds;

    public CallbackInvoker(CallbackConnectionCache cache, DeviceListener listener, Runnable task, CallbackConnection connection, int kind) {
        this.cache = cache;
        this.listener = listener;
        this.task = task;
        this.service = null;
        this.filter = null;
        this.explorerIds = null;
    }

    public CallbackInvoker(DeviceListener listener, EndpointDiscoveryService service, DiscoveryFilter filter, ArrayList explorerIds) {
        this.cache = null;
        this.listener = listener;
        this.task = null;
        this.service = service;
        this.filter = filter;
        this.explorerIds = explorerIds;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
            return;
        }
        try {
            DiscoveryManager.startSearch(explorerIds, true);
        } catch (IllegalStateException e) {
            Logger2.info("EndpointDiscoveryService", "timed search: " + e.getMessage(), null);
        }
        EndpointDiscoveryService.startSearchTimer(service);
    }
}
