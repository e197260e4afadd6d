package unnamed;

/**
 * Stand-in for WhisperLink's remote settings monitor: holds the handler that settings listeners
 * register with.
 */
public class RemoteSettings {
    public final HandlerHolder handlerHolder = new HandlerHolder();
}
