package unnamed;

/**
 * Stand-in for a library holder of a handler (an android.os.Handler, or null when there is none).
 */
public class HandlerHolder {
    public Object handler;
}
