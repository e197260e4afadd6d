package unnamed;

/**
 * Stand-in for WhisperLink's external communication factory: the transports, routes and
 * connection info of one channel. This platform has none (see ServiceContainer).
 */
public abstract class ChannelFactory extends Channel implements Comparable {

    public abstract boolean isConnected();

    public abstract Transport createTransport(ChannelOptions options);

    public Transport createSocketTransport(ChannelOptions options) {
        return createTransport(options);
    }

    public Transport createFramedTransport(ChannelOptions options) {
        return createTransport(options);
    }

    public abstract DrmSchemeResolver createInboundTransport();

    public abstract DrmSchemeResolver createOutboundTransport();

    public abstract String getConnectionInfo(Transport transport);

    public abstract String getConnectionInfo(String serverChannel, boolean inbound);

    public abstract RouteInfo parseRoute(String connectionInfo);

    public abstract RouteInfo getRoute(Transport transport, String metadata);

    public abstract String getAddress(RouteInfo route);

    @Override
    public int compareTo(Object other) {
        return String.valueOf(getChannelId()).compareTo(String.valueOf(((ChannelFactory) other).getChannelId()));
    }
}
