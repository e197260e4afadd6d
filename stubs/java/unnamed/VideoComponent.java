package unnamed;

import androidx.media3.common.Player;

/** Stand-in for media3's ExoPlayerImpl video component: the listener of video size changes. */
public class VideoComponent {
    public final Player.Listener videoListener;

    public VideoComponent(Player.Listener videoListener) {
        this.videoListener = videoListener;
    }
}
