/*
 * Holds one local device, built once in the static block with a uuid drawn anew at each process
 * start and the model name. Device lookups, access levels and ranks all compare uuids with that
 * device. Protocol lookups accept only the string "bp". Registrar and device-manager connections
 * wrap fixed service descriptions with a client factory that makes no client.
 */
package unnamed;

import android.os.Build;

import java.util.UUID;

/**
 * Stand-in for WhisperLink's WhisperLinkUtil: the local device, descriptions of devices and
 * callbacks, protocol lookups and registrar connections. There is no WhisperLink core here, so the
 * local device is the only device known.
 */
public class DeviceNames {

    static final Device LOCAL_DEVICE = new DeviceInfo();
    static final ServiceDescription REGISTRAR = new ServiceDescription("amzn.reg", 0, (short) 1);
    static final ServiceDescription DEVICE_MANAGER = new ServiceDescription("amzn.dmgr", 0, (short) 1);

    static {
        LOCAL_DEVICE.uuid = UUID.randomUUID().toString();
        LOCAL_DEVICE.id = LOCAL_DEVICE.uuid;
        LOCAL_DEVICE.friendlyName = Build.MODEL;
        LOCAL_DEVICE.setVersion(1);
    }

    public static Device getLocalDevice() {
        return LOCAL_DEVICE;
    }

    public static Device defaultDevice() {
        return LOCAL_DEVICE;
    }

    public static String getLocalUuid() {
        return LOCAL_DEVICE.uuid;
    }

    public static String getLocalDeviceUuid() {
        return LOCAL_DEVICE.uuid;
    }

    public static boolean isLocalDevice(Device device) {
        return device != null && LOCAL_DEVICE.uuid.equals(device.uuid);
    }

    /** Only the local device is known here; any other uuid is not found. */
    public static Device findDeviceByUuid(String uuid) {
        return LOCAL_DEVICE.uuid.equals(uuid) ? LOCAL_DEVICE : null;
    }

    public static boolean isUnusable(Device device) {
        return device == null || device.uuid == null || isLocalDevice(device);
    }

    public static String describe(Device device) {
        return device == null ? "null" : device.uuid + " (" + device.friendlyName + ")";
    }

    public static String describeDevice(Device device) {
        return describe(device);
    }

    public static String describeCallback(DeviceListener listener) {
        return listener == null || listener.description == null ? "null"
                : listener.description.serviceId + " on " + describe(listener.device);
    }

    public static String describeListener(DeviceListener listener) {
        return describeCallback(listener);
    }

    public static ServiceDescription getDefaultDescription() {
        return new ServiceDescription("amzn.default", 0, (short) 1);
    }

    public static boolean isCallbackService(ServiceDescription description) {
        return description.serviceId != null && description.serviceId.startsWith("wlink_cb_");
    }

    public static boolean isBridgeService(ServiceDescription description) {
        return description != null && AtomicHelper.hasFlag(description.attributes, ServiceFlags.BRIDGE);
    }

    /** Access levels: 0 any device, 1 same account, 2 local device only. */
    public static int accessLevelOf(Device device, Device localDevice) {
        return isLocalDevice(device) ? 2 : 0;
    }

    public static boolean isAccessible(ServiceInfo service, int accessLevel) {
        return service.accessLevel <= accessLevel;
    }

    public static int getDeviceRank(Device device, Device localDevice) {
        return isLocalDevice(device) ? 1337 : 0;
    }

    public static String getDeviceTypeHint(Device device) {
        return device == null ? null : String.valueOf(device.deviceType);
    }

    public static String tagOrigin(String metadata, String origin) {
        return metadata == null ? origin : metadata;
    }

    public static boolean isSupportedProtocol(String protocol) {
        return "bp".equals(protocol);
    }

    /** Only the plain binary protocol ("bp") is supported. */
    public static ProtocolFactory getProtocolFactory(Transport transport, String protocol) {
        return isSupportedProtocol(protocol) ? new ClientTransport(transport, 0) : null;
    }

    public static ProtocolFactory createProtocolFactory(Transport transport, String protocol) {
        return getProtocolFactory(transport, protocol);
    }

    public static ConnectionManager getRegistrarConnection() {
        return new ConnectionManager(REGISTRAR, new DefaultServiceClientFactory());
    }

    /** A connection to the device manager service of the device. */
    public static ConnectionManager connect(Device device) {
        return new ConnectionManager(device, DEVICE_MANAGER, new DefaultServiceClientFactory(), null);
    }

    public static ConnectionManager getConnectionManager() {
        return getRegistrarConnection();
    }
}
