package unnamed;

/**
 * Stand-in for WhisperLink's Route (how a device is reached on one channel), and for mediarouter's
 * DynamicGroupState of one route in the selected group: whether it may join, be removed or take a
 * transfer.
 */
public class RouteInfo {
    public String address;
    public int port;

    @Override
    public String toString() {
        return "Route(" + address + ":" + port + ")";
    }

    /** As mediarouter's DynamicGroupState of a route in the selected group. */
    public boolean groupable;
    public boolean removable;
    public boolean transferable;
}
