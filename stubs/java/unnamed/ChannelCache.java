package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WhisperLink's DeviceManager as the discovery manager uses it: the same store, read
 * as devices found by explorers. A device lost on an unavailable channel loses that route.
 */
public class ChannelCache extends DeviceStore implements ExplorerCoordinator {
    public final HashMap devices = entries;

    /** Services in order of their service id (a missing id first), as the discovery store sorts them. */
    public static final Comparator<ServiceDescription> SERVICE_ORDER = new Comparator<ServiceDescription>() {
        @Override
        public int compare(ServiceDescription a, ServiceDescription b) {
            String first = a.serviceId == null ? "" : a.serviceId;
            String second = b.serviceId == null ? "" : b.serviceId;
            return first.compareTo(second);
        }
    };

    /** The services stored for a device. */
    @Override
    public synchronized List<ServiceDescription> getServices(String uuid) {
        return super.getServices(uuid);
    }

    /**
     * Keeps the services a device reported in the registrar's store, beside those it already
     * holds for that device. Nothing is kept for a device the store does not know, or while no
     * registrar runs.
     */
    public static void putServices(String uuid, List<ServiceDescription> services) {
        ServiceRegistryImpl registrar = ServiceRegistry.getInstance().registryService;
        ChannelCache cache = registrar == null ? null : registrar.channelCache;
        if (cache == null || services == null) {
            return;
        }
        synchronized (cache) {
            DeviceEntry entry = cache.getEntry(uuid);
            if (entry != null) {
                for (ServiceDescription service : services) {
                    entry.addService(service);
                }
            }
        }
    }

    public Device deviceOf(Map.Entry entry) {
        return connectedDevice(entry);
    }

    public synchronized DeviceEntry entryFor(String uuid) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? new DeviceEntry(null) : entry;
    }

    public synchronized List servicesOf(String uuid) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? null : entry.getServices();
    }

    /** True when the device is new or its explorer or routes changed. */
    public synchronized boolean addDevice(Object explorer, Device device) {
        DeviceEntry entry = getEntry(device.uuid);
        if (entry == null) {
            entry = new DeviceEntry(device);
            entries.put(device.uuid, entry);
            entry.explorers.add(explorer);
            return true;
        }
        boolean changed = entry.explorers.add(explorer);
        if (device.routes != null && !device.routes.equals(entry.device.routes)) {
            entry.device = device;
            changed = true;
        }
        return changed;
    }

    @Override
    public synchronized void onChannelUnavailable(String channel) {
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            Device device = ((DeviceEntry) it.next()).device;
            if (device != null && device.routes != null && !DeviceNames.isLocalDevice(device)) {
                device.routes.remove(channel);
            }
        }
    }

    @Override
    public synchronized void stop() {
        ArrayList remote = new ArrayList(entries.keySet());
        remote.remove(DeviceNames.getLocalUuid());
        entries.keySet().removeAll(remote);
    }
}
