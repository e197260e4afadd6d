package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WhisperLink's remote settings handler: keeps the registered listeners. No remote
 * setting ever changes here.
 */
public class HandlerHolder {
    public final Object label = "RemoteSettings: ";
    final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public void register(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }
}
