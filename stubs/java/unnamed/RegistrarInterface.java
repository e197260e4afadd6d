package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's Registrar interface. The calls the server, the transports and the
 * registrar processor (PolymorphicHolder.dispatchRpc) make under other names pass on to the
 * registrar's own methods; a Description read off the wire (ServiceInfo) is the registrar's
 * ServiceDescription, a DescriptionFilter (DeviceFilter) its DeviceQuery.
 */
public interface RegistrarInterface {

    DeviceResult getDeviceByUuidSafe(String uuid);

    ArrayList findDevicesFor(DeviceQuery query);

    ArrayList getServiceOnDevice(DeviceQuery query) throws TException;

    List getServicesOnDevice(Device device);

    DeviceListener registerCallback(String appId, String channel, int accessLevel, short version, int security);

    void onListenerRemoved(DeviceListener listener);

    void addListener(DeviceListener listener);

    void removeListener(DeviceListener listener);

    Class[] getListenerTypes();

    void verifyConnectivity(List devices);

    ServiceDescription getDefaultService();

    void deRegisterService(ServiceDescription description);

    void startDiscovery();

    void stopRegistering();

    Device getDeviceOrThrow(String uuid) throws TException;

    ArrayList getDeviceRecords();

    /**
     * Thrift's generated Iface leaves every call abstract, but here the call is a default that
     * casts the callback to DeviceListener for onListenerRemoved, so a callback of any other type
     * throws ClassCastException.
     */
    default void deregisterCallback(CallbackInfo callback) throws TException {
        onListenerRemoved((DeviceListener) callback);
    }

    default void deregisterService(ServiceInfo description) throws TException {
        deRegisterService((ServiceDescription) description);
    }

    default List getServices(Device device) {
        return getServicesOnDevice(device);
    }

    default List findServices(DeviceFilter filter) throws TException {
        DeviceQuery query = new DeviceQuery();
        query.device = filter.device;
        query.serviceId = filter.uuid;
        return getServiceOnDevice(query);
    }

    ArrayList getAllDevices();

    DeviceResult getBackgroundDeviceForUuid(String uuid);

    ServiceDescription registerService(ServiceDescription description, List channels) throws TException;

    void searchAll(ServiceDescription description, List explorerIds) throws TException;

    void searchDevices(ServiceDescription description, List explorerIds, boolean search) throws TException;

    void associateDataExporter(ServiceDescription description, List dataProviders);

    void removeDataExporter(ServiceDescription description);

    void clearExternalDevices();

    /** getAllServices: every known device with its services. */
    default ArrayList getDeviceServiceMap() {
        return getDeviceRecords();
    }

    /** getConnectionInfo: the device of a uuid as the background discovery sees it. */
    default ConnectionInfo getDeviceForUuidAsync(String uuid) {
        return getBackgroundDeviceForUuid(uuid);
    }

    /** clearDiscoveredCache. */
    default void clearExternalDevices2() {
        clearExternalDevices();
    }

    /**
     * The ServiceInfo overloads from here on are defaults rather than abstract calls: each
     * converts its argument through asDescription and passes it to the matching ServiceDescription
     * overload.
     */
    default ServiceInfo registerService(ServiceInfo description, List channels) throws TException {
        return registerService(asDescription(description), channels);
    }

    default void deRegisterService(ServiceInfo description) {
        deRegisterService(asDescription(description));
    }

    default void searchAll(ServiceInfo description, List explorerIds) throws TException {
        searchAll(asDescription(description), explorerIds);
    }

    default void searchDevices(ServiceInfo description, List explorerIds, boolean search) throws TException {
        searchDevices(asDescription(description), explorerIds, search);
    }

    default void associateDataExporter(ServiceInfo description, List dataProviders) {
        associateDataExporter(asDescription(description), dataProviders);
    }

    default void removeDataExporter(ServiceInfo description) {
        removeDataExporter(asDescription(description));
    }

    default ArrayList findDevicesFor(DeviceFilter filter) {
        return findDevicesFor(asQuery(filter));
    }

    default ArrayList getServiceOnDevice(DeviceFilter filter) throws TException {
        return getServiceOnDevice(asQuery(filter));
    }

    /**
     * Gives null, or a ServiceDescription unchanged; any other ServiceInfo is copied field by
     * field into a new ServiceDescription, with isSet cloned.
     */
    static ServiceDescription asDescription(ServiceInfo info) {
        if (info == null || info instanceof ServiceDescription) {
            return (ServiceDescription) info;
        }
        ServiceDescription description = new ServiceDescription(info.serviceId, info.accessLevel, (short) info.version);
        description.name = info.name;
        description.serviceName = info.serviceName;
        description.security = info.security;
        description.flags = info.flags;
        description.attributes = info.attributes;
        description.capabilities = info.capabilities;
        description.type = info.type;
        description.protocol = info.protocol;
        description.port = info.port;
        description.priority = info.priority;
        description.timeout = info.timeout;
        description.metadata = info.metadata;
        description.isSet = info.isSet.clone();
        return description;
    }

    static DeviceQuery asQuery(DeviceFilter filter) {
        if (filter == null) {
            return null;
        }
        DeviceQuery query = new DeviceQuery();
        query.device = filter.device;
        query.serviceId = filter.uuid;
        return query;
    }

    /** The devices the registrar knows, as its thrift interface names the query; a null filter matches all. */
    default ArrayList<Device> getKnownDevices(DeviceFilter filter) {
        DeviceQuery query = null;
        if (filter != null) {
            query = new DeviceQuery();
            query.device = filter.device;
            query.serviceId = filter.uuid;
        }
        return findDevicesFor(query);
    }
}
