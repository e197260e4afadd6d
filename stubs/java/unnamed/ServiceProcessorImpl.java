package unnamed;

/**
 * Stand-in for WhisperLink's generated processor bound to its service.
 */
public class ServiceProcessorImpl extends ServiceProcessor {
    public Object service;

    public ServiceProcessorImpl(int kind) {
        super(kind, false);
    }
}
