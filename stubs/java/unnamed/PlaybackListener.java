package unnamed;

/**
 * Stand-in for a media player's prepared callback.
 */
public interface PlaybackListener {
    void onPrepared();
}
