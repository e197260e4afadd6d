package unnamed;

/**
 * Stand-in for WorkManager 2.10's NetworkRequestCompat (the served work-runtime 2.9 has none): the
 * optional platform network request of a work constraint.
 */
public class NetworkRequest {
    public static final NetworkRequest DEFAULT = new NetworkRequest(null);

    public final Object request;

    public NetworkRequest(Object request) {
        this.request = request;
    }
}
