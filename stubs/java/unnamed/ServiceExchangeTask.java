package unnamed;

/**
 * Stand-in for WhisperLink's service exchange with a device found through a connection: the
 * explorer is told of the device on the channel.
 */
public class ServiceExchangeTask implements Runnable {
    public final DiscoveryManager manager;
    public final Device device;
    public final Explorer explorer;
    public final String source;
    public final String channel;

    public ServiceExchangeTask(DiscoveryManager manager, Device device, Explorer explorer, String source, String channel) {
        this.manager = manager;
        this.device = device;
        this.explorer = explorer;
        this.source = source;
        this.channel = channel;
    }

    @Override
    public void run() {
        if (explorer instanceof DiscoveryRequest) {
            manager.onDeviceFound((DiscoveryRequest) explorer, device);
        }
    }
}
