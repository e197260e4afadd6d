package unnamed;

/**
 * Stand-in for mediarouter's DynamicGroupState of one route in the selected group: whether it may
 * join, be removed, or take a transfer.
 */
public class RouteInfo {
    public boolean groupable;
    public boolean removable;
    public boolean transferable;
}
