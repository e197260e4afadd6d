package unnamed;

/** Stand-in for Firebase components' Deferred.DeferredHandler: told once a deferred value arrives. */
public interface ProviderHandler {
    void onProvided(ValueProvider provider);
}
