package unnamed;

/**
 * Stand-in for media3's TtmlRegion: the placement of a TTML region.
 */
public class TextRegion {
    public float position;
    public float line;
    public int lineType;
    public int lineAnchor;
    public float width;
    public float height;
    public int textSizeType;
    public float textSize;
    public int verticalType;
}
