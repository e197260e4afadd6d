package unnamed;

import java.util.List;

/**
 * Stand-in for WhisperLink's discovered endpoint: device, service and its channels.
 */
public class DiscoveredService {
    public final Device device;
    public final ServiceDescription service;
    public final List channels;

    public DiscoveredService(Device device, ServiceDescription service, List channels) {
        this.device = device;
        this.service = service;
        this.channels = channels;
    }
}
