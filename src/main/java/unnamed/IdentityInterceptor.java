package unnamed;

/**
 * Interceptor that simply returns the argument it was given; that is, no interception occurs.
 */
public final class IdentityInterceptor implements Interceptor {

    @Override
    public final Request2 apply(Request2 request) {
        // The same instance is returned, so the caller and later stages share it.
        return request;
    }
}
