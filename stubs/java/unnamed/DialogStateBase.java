package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for the library classes R8 merged into DialogState (whose own part is the app's
 * server-call callback). As WhisperLink's record update: the service types removed from a record,
 * and the record described. As Glide's ActiveResources: the resources in use and the queue their
 * collected references arrive on (DispatchRunnable kind 0).
 */
public class DialogStateBase {
    public ArrayList removedTypes;
    public Object description;

    public static void addRemoved(DialogStateBase update, String type) {
        if (update.removedTypes == null) {
            update.removedTypes = new ArrayList();
        }
        update.removedTypes.add(type);
    }

    // Glide ActiveResources (DispatchRunnable kind 0): resources in use, cleaned up when collected.
    public final java.lang.ref.ReferenceQueue<Object> queue = new java.lang.ref.ReferenceQueue<>();
    public final java.util.Map<Object, WeakCleanupRef> activeResources = new java.util.HashMap<>();

    public synchronized void handleCleanup(WeakCleanupRef ref) {
        if (activeResources.get(ref.key) == ref) {
            activeResources.remove(ref.key);
        }
    }
}
