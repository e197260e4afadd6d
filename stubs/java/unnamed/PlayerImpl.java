package unnamed;

import androidx.media3.common.Timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for media3's ExoPlayerImpl as it applies batches of playback info: the pending
 * operations, the current info, its media source holders and the masked position.
 */
public class PlayerImpl {
    public int pendingCount;
    public int pendingReason;
    public boolean hasPendingReason;
    public PlaybackState currentInfo = new PlaybackState();
    public int maskIndex = -1;
    public long maskPosition;
    public final List<SourceHolder> holders = new ArrayList<>();
    public final Timeline.Period period = new Timeline.Period();

    public int currentIndex() {
        return maskIndex == -1 ? 0 : maskIndex;
    }

    public void applyInfo(PlaybackState info, int timelineChangeReason, boolean positionChanged, int discontinuityReason, long startPosition, int windowIndex, boolean repeatCurrent) {
        currentInfo = info;
    }
}
