package unnamed;

/** Stand-in for the media3 runnable that tells a listener (kind 11: an audio track release listener). */
public class IndexedRunnable implements Runnable {
    public final Object listener;
    public final int kind;

    public IndexedRunnable(Object listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (listener instanceof AudioTrackReleaseListener) {
            ((AudioTrackReleaseListener) listener).onReleased();
        }
    }
}
