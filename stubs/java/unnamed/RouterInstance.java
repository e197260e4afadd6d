package unnamed;

/**
 * Stand-in for mediarouter's GlobalMediaRouter as the route dialog reaches it: the selected route
 * (through its selector) and the controller of that route.
 */
public class RouterInstance {
    public final Selector selector = new Selector();
    public RouteController controller;

    public void releaseController() {
        controller = null;
    }

    /** Holds the selected group route. */
    public static class Selector {
        public RouteGroup selected;

        public RouteGroup selectedGroup() {
            return selected;
        }
    }
}
