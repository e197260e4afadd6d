package unnamed;

/**
 * Stand-in for WhisperLink's discovery coordinator: told when a channel goes away, and stopped.
 */
public interface ExplorerCoordinator {

    void onChannelUnavailable(String channel);

    void stop();
}
