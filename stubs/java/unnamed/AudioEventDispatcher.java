package unnamed;

import android.os.Handler;

/** Stand-in for media3's renderer EventDispatcher: the listener its events are posted to. */
public class AudioEventDispatcher {
    public final Handler handler;
    public final Object listener;

    public AudioEventDispatcher(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
