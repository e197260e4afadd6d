package unnamed;

/**
 * Stand-in for mediarouter's MediaRouteProvider.RouteController of the selected route.
 */
public class RouteController {
}
