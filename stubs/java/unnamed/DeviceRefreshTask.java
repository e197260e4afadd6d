package unnamed;

import java.util.List;

/**
 * Stand-in for WhisperLink's endpoint callback task: kind 1 sends the services for a filter, kind
 * 2 reports the search complete. There are no remote clients here, so the call is logged. R8
 * merged a media3 state holder under the same name: its state, updated on its handler's thread
 * (DispatchRunnable kind 48), and the listeners told of a new state.
 */
public class DeviceRefreshTask implements Runnable {
    public final EndpointDiscoveryService service;
    public final int kind;
    public final DeviceListener listener;
    public final DiscoveryFilter filter;
    public final List services;
    public final DeviceListener original;

    public DeviceRefreshTask(EndpointDiscoveryService service, int kind, DeviceListener listener, DiscoveryFilter filter, List services, DeviceListener original) {
        this.service = service;
        this.kind = kind;
        this.listener = listener;
        this.filter = filter;
        this.services = services;
        this.original = original;
    }

    @Override
    public void run() {
        Logger2.debug("EndpointDiscoveryService", (kind == 1 ? "services for " : "search complete for ") + filter + " to "
                + DeviceNames.describeListener(listener) + (services == null ? "" : ": " + services.size()), null);
    }

    // media3's state holder as DispatchRunnable kind 48 updates it: its state and the handler of its thread.
    public Object state;
    public HandlerWrapper handlerWrapper;
    public final java.util.List<java.util.function.Consumer<Object>> stateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void onStateChanged(Object newState) {
        for (java.util.function.Consumer<Object> listener : stateListeners) {
            listener.accept(newState);
        }
    }
}
