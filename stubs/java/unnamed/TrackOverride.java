package unnamed;

import java.util.List;

/**
 * Stand-in for media3's TrackSelectionOverride: a track group and the chosen track indices.
 */
public class TrackOverride {
    public final TrackGroupKey group;
    public final List<Integer> tracks;

    public TrackOverride(TrackGroupKey group, List<Integer> tracks) {
        this.group = group;
        this.tracks = tracks;
    }
}
