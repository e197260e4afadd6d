package unnamed;

/**
 * Stand-in for WhisperLink's registrar update counter, shown in discovery logs.
 */
public class StateTracker {
    long updates;

    public synchronized void update() {
        updates++;
    }

    public synchronized long snapshot() {
        return updates;
    }
}
