package unnamed;

/**
 * Stand-in for WhisperLink's server transport as its factories create it.
 */
public abstract class DrmSchemeResolver extends ServerTransport {
}
