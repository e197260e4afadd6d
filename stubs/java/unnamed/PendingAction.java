package unnamed;

/**
 * Stand-in for an unidentified library callback that a click runs (DispatchClickListener action 0).
 */
public interface PendingAction {
    void run();
}
