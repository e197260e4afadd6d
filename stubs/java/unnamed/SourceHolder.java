package unnamed;

/** Stand-in for media3's ExoPlayerImpl.MediaSourceHolderSnapshot: a media source and its timeline. */
public class SourceHolder {
    public MediaTimeline timeline = new MediaTimeline();
}
