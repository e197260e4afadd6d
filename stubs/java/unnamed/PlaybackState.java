package unnamed;

/** Stand-in for media3's PlaybackInfo: the timeline, the playing period and its positions. */
public class PlaybackState {
    public MediaTimeline timeline = new MediaTimeline();
    public MediaId mediaId = new MediaId(null, -1);
    public long startPosition;
    public long currentPosition;
}
