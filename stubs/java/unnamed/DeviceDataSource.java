package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WhisperLink's DefaultDeviceDataSource of the device picker: the devices found, the
 * explorer types to accept and the picker's listeners.
 */
public class DeviceDataSource {
    public final Map deviceExplorers = new ConcurrentHashMap();
    public List explorerTypes;
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    /** A device is new when it has a uuid not seen yet. */
    public boolean isNewDevice(Map known, Device device) {
        return device != null && device.id != null && !known.containsKey(device.id);
    }

    /** A device is removed only if it was accepted. */
    public boolean shouldRemove(Device device, int serviceType, String explorerId) {
        return device != null && device.id != null && deviceExplorers.containsKey(device.id);
    }

    public void notifyDeviceAdded(Device device) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((RegistrarListenerSet) it.next()).onDeviceAdded(device);
        }
    }

    public final java.util.ArrayList<Device> devices = new java.util.ArrayList<>();

    public java.util.List<Device> getDevices() {
        return new java.util.ArrayList<>(devices);
    }
}
