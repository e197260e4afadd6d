package unnamed;

import org.apache.thrift.TException;

/**
 * Stand-in for WhisperLink's device connection: a client for a request, released after use.
 * WhisperLink's Connection (ConnectionManager) is one.
 */
public interface DeviceConnection {
    Object getClient(Object request) throws TException;

    void release();
}
