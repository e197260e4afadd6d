package unnamed;

import androidx.media3.common.Format;

/** Stand-in for media3's ExoPlayerImpl as its renderer listener updates it. */
public class MediaPlayerImpl {
    public Format audioFormat;
    public Format videoFormat;
    public final PlaybackAnalytics analyticsCollector = new PlaybackAnalytics();
    /** The same collector, under the name the audio events use. */
    public final AnalyticsDispatcher analytics = analyticsCollector;
    public DecoderStats audioCounters;
}
