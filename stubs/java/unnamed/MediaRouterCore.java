package unnamed;

/**
 * Stand-in for mediarouter's MediaRouter, whose static global router the route dialog uses.
 */
public class MediaRouterCore {
    private static RouterInstance router;

    public static synchronized void ensureInitialized() {
        if (router == null) {
            router = new RouterInstance();
        }
    }

    public static synchronized RouterInstance getRouter() {
        ensureInitialized();
        return router;
    }
}
