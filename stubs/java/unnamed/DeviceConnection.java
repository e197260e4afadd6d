package unnamed;

/** Stand-in for WhisperLink's device connection: a client for a request, released after use. */
public interface DeviceConnection {
    Object getClient(Object request);

    void release();
}
