package unnamed;

import androidx.media3.common.VideoSize;

/**
 * Stand-in for a player callback on the size of the video frames.
 */
public interface FrameListener {
    void onVideoSizeChanged(VideoSize videoSize);
}
