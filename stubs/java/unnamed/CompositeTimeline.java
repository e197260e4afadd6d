package unnamed;

/** Stand-in for media3's PlaylistTimeline: one child timeline per media source holder. */
public class CompositeTimeline extends MediaTimeline {
    public final MediaTimeline[] children;

    public CompositeTimeline(MediaTimeline[] children) {
        this.children = children;
    }

    @Override
    public boolean isEmpty() {
        for (MediaTimeline child : children) {
            if (!child.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
