package unnamed;

import java.util.List;

/**
 * Stand-in for a library type R8 merged under this name: the request a merged library task
 * submits, and mediarouter's DynamicGroupRouteController as the route dialog changes the members
 * of its group (by route descriptor id). No route provider runs here, so the changes go nowhere.
 */
public interface Request {
    default void addMember(String routeId) {
    }

    default void removeMember(String routeId) {
    }

    default void transferRoutes(List<String> routeIds) {
    }
}
