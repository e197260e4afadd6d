package unnamed;

/** Stand-in for media3's AudioCapabilities: the audio encodings the output can play. */
public class PlaybackMode {
    public final int[] encodings;
    public final int maxChannelCount;

    public PlaybackMode(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }
}
