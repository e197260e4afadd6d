package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mediarouter's DynamicGroupRouteController: the member routes of the group it
 * controls, changed by route descriptor id.
 */
public class Request extends RouteController {
    public final List<String> memberIds = new ArrayList<>();

    public void addMember(String routeId) {
        if (!memberIds.contains(routeId)) {
            memberIds.add(routeId);
        }
    }

    public void removeMember(String routeId) {
        memberIds.remove(routeId);
    }

    public void transferRoutes(List<String> routeIds) {
        memberIds.clear();
        memberIds.addAll(routeIds);
    }
}
