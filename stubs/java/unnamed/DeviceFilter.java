package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's DescriptionFilter: a service id on a device.
 */
public class DeviceFilter {
    public String uuid;
    public Device device;

    /** Read over Thrift by the registrar processor (PolymorphicHolder.dispatchRpc); no field is kept. */
    public void read(RpcProtocol in) throws TException {
        ProtocolUtils.readEmpty(in);
    }
}
