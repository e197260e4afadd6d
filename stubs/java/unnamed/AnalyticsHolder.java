package unnamed;

/** Stand-in for the media3 holder of the analytics collector. */
public class AnalyticsHolder {
    public final PlaybackAnalytics collector;

    public AnalyticsHolder(PlaybackAnalytics collector) {
        this.collector = collector;
    }
}
