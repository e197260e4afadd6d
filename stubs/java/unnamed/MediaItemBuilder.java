package unnamed;

/**
 * Stand-in for media3's MediaItem.ClippingConfiguration.Builder in the R8-merged form that
 * unnamed.SharedConfigHolder was decompiled from (the int picks the merged class's role; 2 is the
 * clipping builder). Positions are in microseconds; the defaults clip nothing.
 */
public final class MediaItemBuilder {

    public final int kind;
    public long startPositionUs;
    public long endPositionUs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;

    public MediaItemBuilder(int kind) {
        this.kind = kind;
    }

    /** Builds the clipping properties. */
    public SharedConfigHolder build() {
        return new SharedConfigHolder(this);
    }
}
