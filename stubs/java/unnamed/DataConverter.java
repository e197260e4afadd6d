package unnamed;

import androidx.work.Data;

import java.util.HashSet;
import java.util.List;

import org.apache.thrift.transport.TTransportException;

/**
 * Stand-in for small library converters R8 merged under the name DataConverter: WorkManager's and
 * Room's (a work Data from its stored bytes, an int list as an int array) and WhisperLink's
 * transport creation for local services (the only transport here is the in-process object cache).
 */
public final class DataConverter {

    public static Data toData(byte[] bytes) {
        return Data.fromByteArray(bytes);
    }

    public static int[] fromIntList(List<Integer> values) {
        int[] out = new int[values.size()];
        for (int i = 0; i < out.length; i++) out[i] = values.get(i);
        return out;
    }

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
