package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for mediarouter's selected group route as its dialog edits it: the member routes, the
 * dynamic group state of each route by id (routeInfos) and how the group's provider works.
 */
public class RouteGroup {
    public final List<MemberRoute> members = new ArrayList<>();
    public final Map<String, RouteInfo> routeInfos = new HashMap<>();
    public boolean dynamic;
    public boolean connected;

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isConnected() {
        return connected;
    }

    /** A route can join when the group's provider knows it as a groupable route. */
    public boolean canGroup(MemberRoute route) {
        RouteInfo info = routeInfos.get(route.key);
        return info != null && info.groupable;
    }
}
