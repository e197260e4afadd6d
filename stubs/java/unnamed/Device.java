package unnamed;

import org.apache.thrift.TException;

import java.util.HashMap;

/**
 * Stand-in for WhisperLink's Device: a device with its uuid, name, type, version and the routes
 * it can be reached on, keyed by channel.
 */
public class Device {
    public String uuid;
    public String id;
    public String friendlyName;
    public int deviceType;
    public String version;
    public String cdsId;
    public String accountHint;
    public HashMap routes = new HashMap();
    public HashMap channels = new HashMap();

    public Device() {
    }

    public Device(Device other) {
        this.uuid = other.uuid;
        this.id = other.id;
        this.friendlyName = other.friendlyName;
        this.deviceType = other.deviceType;
        this.version = other.version;
        this.cdsId = other.cdsId;
        this.accountHint = other.accountHint;
        this.routes = other.routes == null ? null : new HashMap(other.routes);
        this.channels = other.channels == null ? null : new HashMap(other.channels);
    }

    public int routeCount() {
        return routes == null ? 0 : routes.size();
    }

    /** Puts the route for a channel, making the route map first if the device has none. */
    public void addRoute(String channel, RouteInfo route) {
        if (routes == null) {
            routes = new HashMap();
        }
        routes.put(channel, route);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setVersion(int version) {
        this.version = String.valueOf(version);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "Device(" + uuid + ", " + friendlyName + ")";
    }

    /** Read over Thrift by the registrar processor (PolymorphicHolder.dispatchRpc); no field is kept. */
    public void read(RpcProtocol in) throws TException {
        ProtocolUtils.readEmpty(in);
    }

    /** Written over Thrift by the registrar processor (PolymorphicHolder.dispatchRpc), with no fields set. */
    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
