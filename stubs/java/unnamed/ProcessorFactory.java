package unnamed;

/**
 * Stand-in for WhisperLink's generated callback processor bound to its registrar callback.
 */
public class ProcessorFactory implements Processor {
    public final int kind;
    public Object registrar;

    public ProcessorFactory(int kind) {
        this.kind = kind;
    }
}
