package unnamed;

/**
 * Stand-in for Play Core's StateUpdatedListener (Play Core is not served): a listener that
 * ReceiverListenerRegistry holds; no member is called.
 */
public interface PlayCoreListener {
}
