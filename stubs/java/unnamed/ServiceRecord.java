package unnamed;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WhisperLink's DeviceServices: a device with its services.
 */
public class ServiceRecord {
    public Device device;
    public List<ServiceDescription> services;
    public boolean enabled = true;

    public ServiceRecord(Device device, List<ServiceDescription> services) {
        this.device = device;
        this.services = services;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Written over Thrift by the registrar processor (PolymorphicHolder.dispatchRpc), with no fields set. */
    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
