package unnamed;

/**
 * Stand-in for WhisperLink's named pool task (TaskExecutor.Task).
 */
public abstract class ListenerTask implements Runnable {
    public final String name;

    public ListenerTask(String name) {
        this.name = name;
    }
}
