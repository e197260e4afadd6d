package unnamed;

/** Stand-in for media3's listener told when an audio track has been released. */
public interface AudioTrackReleaseListener {
    void onReleased();
}
