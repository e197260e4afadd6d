package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's ConnectionInfo: local and remote device of a connection, with the
 * app id and the direct connection version.
 */
public class ConnectionInfo {
    public Device localDevice;
    public Device remoteDevice;
    public String appId;
    public int directAppConn;

    /** Written over Thrift by the registrar processor (PolymorphicHolder.dispatchRpc), with no fields set. */
    public void write(RpcProtocol out) throws TException {
        ProtocolUtils.writeEmpty(out);
    }
}
