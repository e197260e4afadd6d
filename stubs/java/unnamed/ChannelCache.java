package unnamed;

import java.util.ArrayList;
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
