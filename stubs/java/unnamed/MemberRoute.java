package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for mediarouter's MediaRouter.RouteInfo as the route dialog's listeners see it: its id
 * (key), its provider descriptor id (routeId), the member routes of a group and the requested
 * volume.
 */
public class MemberRoute {
    public String key;
    public String routeId;
    public final List<MemberRoute> members = new ArrayList<>();
    public int volume;

    public boolean isGroup() {
        return !members.isEmpty();
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "MediaRouter.RouteInfo{ uniqueId=" + key + " }";
    }
}
