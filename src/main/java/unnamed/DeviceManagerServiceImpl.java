/*
 * Remote-callable service that lets peers exchange, register and remove service descriptions and
 * feeds what they report into a DiscoveryManager. createProcessor wraps this object as the handler
 * of a ServiceRemoteHost, so incoming remote calls land on the methods here. exchangeServices
 * queues the processing of the peer's record on TaskScheduler and replies at once with the local
 * device and local services. registerServices and removeServices look up the explorer by id and
 * report device-found, service-added and service-lost events for it. findService and
 * getDataExporter read the process-wide ServiceRegistry and Pair2 singletons.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.thrift.TException;

public final class DeviceManagerServiceImpl extends BaseService implements ServiceRemoteClient {
    public final DiscoveryManager registry;

    public DeviceManagerServiceImpl(DiscoveryManager discoveryManager) {
        Logger2.info(null, "DeviceManagerService", "DeviceManagerService instantiating");
        this.registry = discoveryManager;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final ServiceHost createProcessor() {
        ServiceRemoteHost host = new ServiceRemoteHost(14, false);
        // Setting the handler routes the host's dispatched calls back into this instance.
        host.handler = this;
        return host;
    }

    @Override
    public final ServiceRecord exchangeServices(ServiceRecord serviceRecord, String explorerId) throws TException {
        // Validation happens before queuing, so a malformed record reaches the caller as a
        // TException and never reaches the background task.
        if (serviceRecord == null || serviceRecord.device == null || serviceRecord.services == null) {
            throw new TException("Illegal Arguments. Device/Services cannot be null :" + serviceRecord);
        }
        // Processing is asynchronous, so the reply below does not wait for the peer's services to
        // be handled.
        TaskScheduler.submit("DeviceManagerService_SvcExchng", new ServiceExchangeTask(this, serviceRecord, explorerId, 1));
        // The reply holds the local device and whatever local services are registered at this
        // moment.
        return new ServiceRecord(DeviceNames.getLocalDevice(), ServiceRegistry.getInstance().getStore().localServices.getServices());
    }

    @Override
    public final Object getImplementation() {
        return this;
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final ServiceDescription getServiceDescription() {
        return DeviceNames.getDescription();
    }

    public final void registerServices(Device device, List<ServiceDescription> services, String explorerId) throws TException {
        if (services == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        // An empty list is only logged. The device is still reported as found, and no
        // onServiceAdded calls follow.
        if (services.isEmpty()) {
            String deviceName = DeviceNames.deviceToString(device);
            Logger2.debug("DeviceManagerService", "Number of services advertised device :" + deviceName + " is empty", null);
        }
        DiscoveryManager registry = this.registry;
        registry.getClass();
        DiscoveryRequest findExplorer = DiscoveryManager.findExplorer(explorerId);
        // An unknown explorer id is logged and returns normally, with no TException, so the remote
        // caller cannot tell it apart from success.
        if (findExplorer == null) {
            Logger2.error(null, "DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }
        // The device is reported before any of its services, so each onServiceAdded call refers to
        // a device already passed to onDeviceFound.
        registry.onDeviceFound(findExplorer, device);
        for (ServiceDescription serviceDescription : services) {
            registry.onServiceAdded(findExplorer, serviceDescription, device);
        }
    }

    public final void removeServices(Device device, List<ServiceDescription> services, String explorerId) throws TException {
        if (services == null || explorerId == null || device == null) {
            throw new TException("None of the arguments can be null");
        }
        if (services.isEmpty()) {
            Logger2.debug("DeviceManagerService", "Number of services advertised device :" + DeviceNames.deviceToString(device) + " is 0", null);
        }
        DiscoveryManager discoveryManager = this.registry;
        discoveryManager.getClass();
        DiscoveryRequest explorer = DiscoveryManager.findExplorer(explorerId);
        if (explorer == null) {
            Logger2.error(null, "DeviceManagerService", "Explorer with Id :" + explorerId + ", could not be found");
            return;
        }
        // Only each service is reported lost; the device itself is not removed here.
        for (ServiceDescription service : services) {
            discoveryManager.onServiceLost(explorer, service, device);
        }
    }

    public final ServiceDescription findService(String serviceId) {
        // A null or empty id returns null without scanning.
        if (!StringUtils2.isNullOrEmpty(serviceId)) {
            // The cast requires getServices to return an ArrayList, otherwise ClassCastException.
            // The scan is linear and returns the first description whose serviceId matches.
            Iterator it = ((ArrayList) ServiceRegistry.getInstance().getStore().localServices.getServices()).iterator();
            while (it.hasNext()) {
                ServiceDescription serviceDescription = (ServiceDescription) it.next();
                if (serviceId.equals(serviceDescription.serviceId)) {
                    return serviceDescription;
                }
            }
            return null;
        }
        return null;
    }

    public final DeviceListener getDataExporter(String serviceId) {
        Device localDevice = DeviceNames.getLocalDevice();
        Pair2 registrar = Pair2.getInstance();
        registrar.getClass();
        HashMap hashMap = (HashMap) registrar.exporters;
        Logger2.info(null, "RegistrarStore", "getDataExporterFor :" + serviceId + ": exporter :" + hashMap.get(serviceId));
        // An id missing from the exporters map still yields a DeviceListener, one holding a null
        // description, rather than null.
        ServiceDescription serviceDescription = (ServiceDescription) hashMap.get(serviceId);
        return new DeviceListener(serviceDescription, localDevice);
    }
}
