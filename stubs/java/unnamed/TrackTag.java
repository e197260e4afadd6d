package unnamed;

/**
 * Stand-in for media3-ui's TrackSelectionView.TrackInfo, the tag of a track row: its group and the
 * track's index in it.
 */
public class TrackTag {
    public GroupInfo groupInfo;
    public int trackIndex;

    /** The track group and whether it allows adaptive selection. */
    public static class GroupInfo {
        public TrackGroupKey groupKey;
        public boolean adaptive;
    }
}
