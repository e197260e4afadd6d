package unnamed;

/** Stand-in for the media3 Player the analytics collector follows: its current timeline. */
public class PlayerState {
    public Object timeline;

    public Object getTimeline() {
        return timeline;
    }
}
