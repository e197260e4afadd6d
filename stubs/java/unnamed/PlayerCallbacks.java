package unnamed;

/**
 * Stand-in for the callbacks of a library video player.
 */
public interface PlayerCallbacks {
    void onPrepared();
}
