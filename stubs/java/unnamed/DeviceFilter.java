package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's DescriptionFilter as the registrar processor
 * (PolymorphicHolder.dispatchRpc) passes it over Thrift: read and write keep no fields here.
 */
public class DeviceFilter {
    public void read(RpcProtocol in) throws TException {
        ProtocolUtils.readEmpty(in);
    }
}
