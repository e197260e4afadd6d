package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's ConnectionInfo as the registrar processor
 * (PolymorphicHolder.dispatchRpc) passes it over Thrift: read and write keep no fields here.
 */
public class ConnectionInfo {
    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
