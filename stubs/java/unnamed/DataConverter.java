package unnamed;

import java.util.HashSet;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for WhisperLink's transport creation for local services. The only transport here is
 * the in-process object cache.
 */
public final class DataConverter {

    /** A service whose object is in the cache is reached through it; any other is not reachable. */
    public static Pair2 createTransport(ServiceDescription service, String channel, int timeout, HashSet excluded) {
        if (service == null || !ObjectCacheTransport.cache.containsKey(service.serviceId)) {
            return null;
        }
        return new Pair2(new ObjectCacheTransport(service.serviceId), "memory", null);
    }

    public static DrmSchemeResolver createTransport(ServiceInfo service, TransportFactory factory, TransportContext context)
            throws TTransportException {
        return new CacheTransport();
    }
}
