package unnamed;

/** Stand-in for media3's ExoPlayerImplInternal.PlaybackInfoUpdate: a batch of playback changes. */
public class PlaybackInfoUpdate {
    public final Object state;
    public int operationCount;
    public boolean hasReason;
    public int reason;

    public PlaybackInfoUpdate(Object state) {
        this.state = state;
    }
}
