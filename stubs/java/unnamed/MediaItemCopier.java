package unnamed;

/**
 * Stand-in for media3's MediaItem.ClippingConfiguration in the form that
 * unnamed.SharedConfigHolder (its ClippingProperties) was decompiled from; the served class can't
 * be extended from outside its package. It holds the builder's clip positions.
 */
public class MediaItemCopier {

    public final long startPositionUs;
    public final long endPositionUs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    public MediaItemCopier(MediaItemBuilder builder) {
        this.startPositionUs = builder.startPositionUs;
        this.endPositionUs = builder.endPositionUs;
        this.relativeToLiveWindow = builder.relativeToLiveWindow;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.startsAtKeyFrame = builder.startsAtKeyFrame;
    }
}
