package unnamed;

import androidx.media3.common.Timeline;

/**
 * Stand-in for media3's DefaultPlaybackSessionManager as its session descriptors use it: the
 * window and period it reuses when reading a timeline.
 */
public class SessionRegistry {
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
}
