package unnamed;

/**
 * Stand-in for media3's MediaSource.MediaPeriodId as the analytics session manager reads it: the
 * period's uid, its window sequence number, and the ad group and index when it is an ad.
 */
public class PeriodKey {
    public final Object periodUid;
    public final long sequenceNumber;
    public final int groupIndex;
    public final int indexInGroup;
    public final int nextGroupIndex;

    public PeriodKey(Object periodUid, long sequenceNumber, int groupIndex, int indexInGroup, int nextGroupIndex) {
        this.periodUid = periodUid;
        this.sequenceNumber = sequenceNumber;
        this.groupIndex = groupIndex;
        this.indexInGroup = indexInGroup;
        this.nextGroupIndex = nextGroupIndex;
    }

    /** Whether the period is an ad (it has an ad group). */
    public boolean hasGroup() {
        return groupIndex != -1;
    }
}
