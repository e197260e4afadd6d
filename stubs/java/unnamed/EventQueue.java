package unnamed;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

/** Stand-in for media3's MediaMetricsListener: reports playback events to the platform playback session. */
public class EventQueue {
    public final PlaybackSession session;

    public EventQueue(PlaybackSession session) {
        this.session = session;
    }

    public static void reportTrackChange(EventQueue queue, TrackChangeEvent event) {
        queue.session.reportTrackChangeEvent(event);
    }

    public static void reportNetworkEvent(EventQueue queue, NetworkEvent event) {
        queue.session.reportNetworkEvent(event);
    }

    public static void reportPlaybackError(EventQueue queue, PlaybackErrorEvent event) {
        queue.session.reportPlaybackErrorEvent(event);
    }

    public static void reportPlaybackMetrics(EventQueue queue, PlaybackMetrics metrics) {
        queue.session.reportPlaybackMetrics(metrics);
    }

    public static void reportPlaybackState(EventQueue queue, PlaybackStateEvent event) {
        queue.session.reportPlaybackStateEvent(event);
    }
}
