package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's Registrar client call for a device's connection info.
 */
public interface RegistrarClient {

    ConnectionInfo getConnectionInfo(String deviceId) throws TException;
}
