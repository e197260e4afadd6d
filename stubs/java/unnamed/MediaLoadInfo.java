package unnamed;

/** Stand-in for media3's LoadEventInfo and MediaLoadData of a load event. */
public class MediaLoadInfo {
    public final long bytesLoaded;

    public MediaLoadInfo(long bytesLoaded) {
        this.bytesLoaded = bytesLoaded;
    }
}
