package unnamed;

/**
 * Stand-in for WhisperLink's generated service processors: dispatches calls to its handler. Kind
 * selects the service (29 registrar, 18 endpoint discovery).
 */
public class ServiceProcessor implements Processor {
    public final int kind;
    public final boolean oneway;
    public Object handler;

    public ServiceProcessor(int kind, boolean oneway) {
        this.kind = kind;
        this.oneway = oneway;
    }
}
