package unnamed;

/**
 * Stand-in for a transport's context: datatransport's TransportContext (backend name and
 * priority) and WhisperLink's transport context of a hosted service.
 */
public class TransportContext {
    public String backendName;
    public int priority;
}
