package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for WhisperLink's DeviceManager entry: a device with its services by id.
 */
public class DeviceEntry extends CacheEntry {
    public Device device;
    public final LinkedHashMap services = new LinkedHashMap();

    public DeviceEntry(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public synchronized ArrayList getServices() {
        return new ArrayList(services.values());
    }

    /** With cachedOnly the stored device is returned; otherwise only while an explorer sees it. */
    public Device resolveDevice(boolean cachedOnly) {
        return cachedOnly || !explorers.isEmpty() || DeviceNames.isLocalDevice(device) ? device : null;
    }

    public synchronized ServiceDescription resolveService(String serviceId, boolean cachedOnly) {
        return (ServiceDescription) services.get(serviceId);
    }

    public synchronized void addService(ServiceInfo service) {
        services.put(service.serviceId, service);
    }

    public synchronized boolean removeService(String serviceId) {
        return services.remove(serviceId) != null;
    }
}
