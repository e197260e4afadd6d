package unnamed;

/**
 * Stand-in for media3's Cue.Builder as the TTML subtitle fills it: text and placement.
 */
public class CaptionCueBuilder {
    public CharSequence text;
    public float line = -3.4028235E38F;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = -3.4028235E38F;
    public float textSize = -3.4028235E38F;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    /**
     * Unlike media3's builder, the alignments, bitmap and window colour cannot be set and always
     * build as unset defaults.
     */
    public CaptionCue build() {
        return new CaptionCue(text, null, null, null, line, lineType, lineAnchor, position, positionAnchor, textSizeType,
                textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F, 0);
    }
}
