package unnamed;

/** Stand-in for media3's DecoderCounters: counts of a decoder's work. */
public class DecoderStats {
    public int decoderInitCount;
    public int decoderReleaseCount;
    public int renderedOutputBufferCount;
    public int droppedBufferCount;
}
