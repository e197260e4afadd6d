package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's Registrar interface. The calls the server and transports make under
 * other names pass on to the registrar's own methods.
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
