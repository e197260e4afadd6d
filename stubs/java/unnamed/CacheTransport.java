package unnamed;

/**
 * Stand-in for WhisperLink's TWpObjectCacheServerTransport: a service reached in process through
 * ObjectCacheTransport, which needs no listener.
 */
public class CacheTransport extends DrmSchemeResolver {
}
