package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Stand-in for Glide's ActiveResources.ResourceWeakReference: a weak reference to a resource in
 * use, queued when the resource is collected so its cache entry can be cleaned up.
 */
public class WeakCleanupRef extends WeakReference<Object> {
    public final Object key;

    public WeakCleanupRef(Object key, Object resource, ReferenceQueue<Object> queue) {
        super(resource, queue);
        this.key = key;
    }
}
