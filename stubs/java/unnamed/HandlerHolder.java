package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for WhisperLink's remote settings handler: keeps the registered listeners (no remote
 * setting ever changes here); as a video player's surface holder it holds the handler that redraws.
 */
public class HandlerHolder implements OnApplyWindowInsetsListener {
    public final Object label = "RemoteSettings: ";
    final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public int kind;
    public Object listener;
    public Object initialPadding;

    public HandlerHolder() {
    }

    /**
     * Kind 20 is material's window-insets listener of ViewUtils.doOnApplyWindowInsets: it hands the
     * insets on to the listener with a copy of the view's initial padding.
     */
    public HandlerHolder(int kind, Object listener, Object initialPadding) {
        this.kind = kind;
        this.listener = listener;
        this.initialPadding = initialPadding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Padding initial = (Padding) initialPadding;
        Padding padding = new Padding();
        padding.start = initial.start;
        padding.top = initial.top;
        padding.end = initial.end;
        padding.bottom = initial.bottom;
        return ((InsetsListener) listener).onApplyWindowInsets(view, insets, padding);
    }

    public void register(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregister(Object listener) {
        listeners.remove(listener);
    }

    /** As a video player's surface holder: its handler (an android.os.Handler, or null). */
    public Object handler;
}
