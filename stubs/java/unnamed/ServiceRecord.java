package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's DeviceServices (a device with its services) as the registrar processor
 * (PolymorphicHolder.dispatchRpc) passes it over Thrift: read and write keep no fields here.
 */
public class ServiceRecord {
    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
