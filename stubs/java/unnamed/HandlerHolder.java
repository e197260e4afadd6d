package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WhisperLink's remote settings handler: keeps the registered listeners (no remote
 * setting ever changes here); as a video player's surface holder it holds the handler that redraws.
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

    /** As a video player's surface holder: its handler (an android.os.Handler, or null). */
    public Object handler;
}
