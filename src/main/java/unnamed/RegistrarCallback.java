/*
 * Receives service discovery events and keeps dataSource's map from device id to explorer type in
 * step with them. serviceAdded records a device that dataSource treats as new and notifies its
 * listeners; serviceRemoved drops the entry and posts one DispatchTask per listener to the main
 * looper. Both hold the dataSource monitor while reading and changing that map, so the two
 * handlers never interleave with each other; dataSource must be set before any event arrives.
 * createProcessor returns a ProcessorFactory that points back at this callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistrarCallback extends RegistrarCallbackBase implements RegistrarListener, DiscoveryListener {

    public DeviceListener registry;
    public DeviceDataSource dataSource;

    @Override
    public final void serviceAdded(Device newDevice, ServiceDescription service, String explorerType) {
        DebugLog.log("RegistrarCB", "service Added. Device=" + newDevice.id + ", description=" + service.type, null);
        DeviceDataSource dataSource = this.dataSource;
        // Holding the lock makes the new-device check and the put below a single step with respect
        // to serviceRemoved.
        synchronized (dataSource) {
            DebugLog.log("DefaultDeviceDataSource", "serviceAdded - " + service.toString() + " ; " + DeviceNames.describe(newDevice) + ", explorer=" + explorerType, null);
            if (dataSource.isNewDevice(dataSource.deviceExplorers, newDevice)) {
                List matchingTypes = dataSource.explorerTypes;
                String matchingType = null;

                // The service type is compared case-sensitively with each explorerTypes entry:
                // with ["a", "b"], type "b" is stored as "b" and notified, while type "c" is
                // neither stored nor notified. A null or empty list accepts every new device and
                // stores an empty string.
                if (matchingTypes != null && !matchingTypes.isEmpty()) {
                    Iterator it = dataSource.explorerTypes.iterator();

                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }

                        String type = (String) it.next();
                        if (type.equals(service.type)) {
                            matchingType = type;
                            break;
                        }
                    }

                    if (matchingType != null) {
                        dataSource.deviceExplorers.put(newDevice.id, matchingType);
                        dataSource.notifyDeviceAdded(newDevice);
                    }
                } else {
                    dataSource.deviceExplorers.put(newDevice.id, "");
                    dataSource.notifyDeviceAdded(newDevice);
                }
            }

        }
    }

    @Override
    public final ServiceDescription getDescription() {
        // Every field set here is 0.
        ServiceDescription description = new ServiceDescription();
        description.priority = 0;
        description.timeout = 0;
        description.protocol = 0;
        return description;
    }

    @Override
    public final ServiceHost createProcessor() {
        DebugLog.log("RegistrarCB", "RegistrarCb: create processor", null);
        // The factory keeps a reference back to this callback through its registrar field.
        ProcessorFactory processor = new ProcessorFactory(1);
        processor.registrar = this;
        return processor;
    }

    @Override
    public final void discoveryComplete(String explorerType) {
        DebugLog.log("RegistrarCB", "RegistrarCb: discovery complete using explorer=" + explorerType, null);
    }

    @Override
    public final void searchComplete(String explorerType) {
        DebugLog.log("RegistrarCB", "RegistrarCb: search complete using explorer=" + explorerType, null);
        DebugLog.log("DefaultDeviceDataSource", "searchComplete", null);
    }

    @Override
    public final void serviceRemoved(Device removedDevice, final ServiceDescription service, String explorerType) {
        DebugLog.log("RegistrarCB", "RegistrarCb: new service removed. Device=" + removedDevice.id + ", description=" + service.type, null);
        DeviceDataSource dataSource = this.dataSource;
        synchronized (dataSource) {
            DebugLog.log("DefaultDeviceDataSource", "serviceRemoved - " + service.toString() + " ; " + DeviceNames.describe(removedDevice) + ", explorer=" + explorerType, null);
            // shouldRemove decides whether this removal applies; when it does, the entry is
            // dropped and every listener is told.
            if (dataSource.shouldRemove(removedDevice, service.type, explorerType)) {
                DebugLog.log("DefaultDeviceDataSource", "serviceRemoved - removing matching device:" + DeviceNames.describe(removedDevice) + ", explorer=" + explorerType, null);
                dataSource.deviceExplorers.remove(removedDevice.id);
                // The CopyOnWriteArrayList iterator walks a snapshot, so listeners added or
                // removed during the loop neither affect it nor throw
                // ConcurrentModificationException.
                Iterator it = ((CopyOnWriteArrayList) dataSource.listeners).iterator();

                while (it.hasNext()) {
                    final RegistrarListenerSet listener = (RegistrarListenerSet) it.next();
                    listener.getClass();
                    // Each notification is posted to the main looper, so it runs on the main
                    // thread outside this synchronized block.
                    new Handler(Looper.getMainLooper()).post(new DispatchTask(10, listener, removedDevice, false));
                }
            }

        }
    }

    @Override
    public final Object asObject() {
        // Returns this same callback object.
        return this;
    }

}
