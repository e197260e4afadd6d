package unnamed;

/**
 * Stand-in for WhisperLink's posted device picker notification: kind 10 tells a listener that a
 * device was removed.
 */
public class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public DispatchTask(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 10) {
            ((RegistrarListenerSet) target).onDeviceRemoved((Device) argument);
        }
    }
}
