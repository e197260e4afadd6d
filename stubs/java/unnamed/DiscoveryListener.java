package unnamed;

/**
 * Stand-in for WhisperLink's WPProcessor: a service or callback a WPServer hosts.
 */
public interface DiscoveryListener {

    ServiceInfo getDescription();

    ServiceHost createProcessor();

    Object getCacheObject();

    int getSupportLevel(ChannelType channel);

    TransportContext getTransportContext();

    void prepare();

    void onStarted();

    Object asObject();
}
