package unnamed;

/**
 * Stand-in for WhisperLink's RegistrarCb callback interface class.
 */
public interface ServiceListener2 {
}
