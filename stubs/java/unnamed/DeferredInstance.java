package unnamed;

/**
 * Stand-in for Firebase's inject Deferred.
 */
public interface DeferredInstance {
}
