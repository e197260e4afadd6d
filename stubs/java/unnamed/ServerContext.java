package unnamed;

/**
 * Stand-in for WhisperLink's server context.
 */
public class ServerContext {
}
