package unnamed;

/**
 * Stand-in for WhisperLink's Route: how a device is reached on one channel.
 */
public class RouteInfo {
    public String address;
    public int port;

    @Override
    public String toString() {
        return "Route(" + address + ":" + port + ")";
    }
}
