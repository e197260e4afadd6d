package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's Device as the registrar processor
 * (PolymorphicHolder.dispatchRpc) passes it over Thrift: read and write keep no fields here.
 */
public class Device {
    public void read(RpcProtocol in) throws TException {
        ProtocolUtils.readEmpty(in);
    }

    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
