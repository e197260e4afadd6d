package unnamed;

/**
 * Stand-in for WhisperLink's interruptible named task: run calls doRun, interrupt calls
 * doInterrupt.
 */
public abstract class NamedTask extends ListenerTask {
    public final Object owner;

    public NamedTask(String name, Object owner) {
        super(name);
        this.owner = owner;
    }

    public abstract void doRun();

    public abstract void doInterrupt();

    @Override
    public void run() {
        doRun();
    }

    public void interrupt() {
        doInterrupt();
    }
}
