package unnamed;

/**
 * Stand-in for WhisperLink's transport options: route, priority and timeouts.
 */
public class ChannelOptions {
    public RouteInfo route;
    public int priority;
    public int timeout;
    public int connectTimeout;
    public int readTimeout;

    public ChannelOptions() {
    }

    public ChannelOptions(ChannelOptions other) {
        this.route = other.route;
        this.priority = other.priority;
        this.timeout = other.timeout;
        this.connectTimeout = other.connectTimeout;
        this.readTimeout = other.readTimeout;
    }
}
