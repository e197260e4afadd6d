package unnamed;

/** Stand-in for media3's ExoPlayerImpl.ComponentListener: the player its renderer events go to. */
public class PlayerComponentListener {
    public final MediaPlayerImpl player;

    public PlayerComponentListener(MediaPlayerImpl player) {
        this.player = player;
    }
}
