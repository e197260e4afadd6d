package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WhisperLink's TWpObjectCacheTransport: a service in this process reached by
 * handing out its object from the cache, keyed by service id.
 */
public class ObjectCacheTransport extends Transport {
    public static final Map cache = Collections.synchronizedMap(new HashMap());
    public final String objectId;

    public ObjectCacheTransport(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void open() {
    }

    @Override
    public boolean isOpen() {
        return true;
    }
}
