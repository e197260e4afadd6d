package unnamed;

/**
 * Stand-in for datatransport's TransportContext as the transport builds it: the backend with a
 * priority.
 */
public class TransportTarget extends TransportContext {

    public TransportTarget withPriority(int priority) {
        TransportTarget target = new TransportTarget();
        target.backendName = backendName;
        target.priority = priority;
        return target;
    }
}
