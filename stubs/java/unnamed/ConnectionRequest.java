package unnamed;

/**
 * Stand-in for WhisperLink's connection request: device, service, channel and options.
 */
public class ConnectionRequest {
    public final Object device;
    public final Object service;
    public final Object channel;
    public final Object options;

    public ConnectionRequest(Device device, ServiceDescription service, String channel, ConnectionOptions options) {
        this.device = device;
        this.service = service;
        this.channel = channel;
        this.options = options;
    }
}
