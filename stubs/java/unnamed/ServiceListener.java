package unnamed;

/**
 * Stand-in for WhisperLink's callback interface class registered for service updates.
 */
public interface ServiceListener {
}
