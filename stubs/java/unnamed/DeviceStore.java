package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for WhisperLink's DeviceManager store: the devices known to the registrar, keyed by
 * uuid, with their services. Lock the store while reading or changing entries.
 */
public class DeviceStore {
    public final HashMap entries = new HashMap();

    public DeviceStore() {
        Device local = DeviceNames.getLocalDevice();
        entries.put(local.uuid, new DeviceEntry(local));
    }

    public synchronized DeviceEntry getEntry(String uuid) {
        return (DeviceEntry) entries.get(uuid);
    }

    public synchronized Device getDevice(String uuid, boolean connectedOnly) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? null : entry.resolveDevice(!connectedOnly);
    }

    public Device connectedDevice(Map.Entry entry) {
        return ((DeviceEntry) entry.getValue()).resolveDevice(false);
    }

    public synchronized ServiceDescription getService(String uuid, String serviceId) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? null : entry.resolveService(serviceId, true);
    }

    public synchronized List getServices(String uuid) {
        DeviceEntry entry = getEntry(uuid);
        return entry == null ? new ArrayList() : entry.getServices();
    }

    public synchronized void addService(ServiceInfo service, Device device) {
        DeviceEntry entry = getEntry(device.uuid);
        if (entry == null) {
            entry = new DeviceEntry(device);
            entries.put(device.uuid, entry);
        }
        entry.addService(service);
    }

    public void store(ServiceInfo service, Device device) {
        addService(service, device);
    }

    /** 0: the store holds only the local device; 1: other devices are known too. */
    public synchronized int getStatus() {
        return entries.size() > 1 ? 1 : 0;
    }

    public synchronized ArrayList getRecords() {
        ArrayList records = new ArrayList();
        for (Iterator it = entries.values().iterator(); it.hasNext();) {
            DeviceEntry entry = (DeviceEntry) it.next();
            records.add(new ServiceRecord(entry.getDevice(), entry.getServices()));
        }
        return records;
    }

    /** Keeps the services the local device may reach on the given device. */
    public static ArrayList filterServices(Device device, List services) {
        ArrayList result = new ArrayList();
        int level = DeviceNames.accessLevelOf(device, DeviceNames.getLocalDevice());
        for (Object service : services) {
            if (DeviceNames.isAccessible((ServiceInfo) service, level)) {
                result.add(service);
            }
        }
        return result;
    }
}
