package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Stand-in for WhisperLink's CallbackConnectionCache: the registered client callbacks and their
 * connections, keyed by callback id. There are no remote clients here, so a notification is only
 * logged.
 */
public class CallbackConnectionCache {
    public final Object lock = new ReentrantReadWriteLock();
    public final Object connections = new HashMap();
    final Set callbacks = new HashSet();

    static String keyOf(DeviceListener listener) {
        return listener.description == null ? null : listener.description.serviceId;
    }

    public synchronized void addCallback(DeviceListener listener, Object guard, Class type) {
        if (listener == null || keyOf(listener) == null) {
            throw new IllegalArgumentException("Callback has no description");
        }
        callbacks.add(listener);
        ((HashMap) connections).put(keyOf(listener), new CallbackConnection(ThreadPool.POOL));
    }

    public void register(DeviceListener listener, Object options, Class type) {
        addCallback(listener, options, type);
    }

    public synchronized void removeCallback(DeviceListener listener) {
        if (listener == null || keyOf(listener) == null) {
            throw new IllegalArgumentException("Callback has no description");
        }
        callbacks.remove(listener);
        removeConnection(keyOf(listener));
    }

    public void unregister(DeviceListener listener) {
        removeCallback(listener);
    }

    public synchronized void removeConnection(String key) {
        ((HashMap) connections).remove(key);
    }

    public synchronized CallbackConnection getConnection(DeviceListener listener) {
        return (CallbackConnection) ((HashMap) connections).get(keyOf(listener));
    }

    public synchronized Set getCallbacks() {
        return new HashSet(callbacks);
    }

    public void invoke(DeviceListener listener, Notification notification) {
        Logger2.debug("CallbackConnectionCache", "callback " + DeviceNames.describeCallback(listener) + ": " + notification, null);
    }

    public synchronized void clear() {
        callbacks.clear();
        ((HashMap) connections).clear();
    }
}
