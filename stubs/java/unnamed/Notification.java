package unnamed;

/**
 * Stand-in for WhisperLink's registrar notification sent to registered callbacks.
 */
public interface Notification {
}
