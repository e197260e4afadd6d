/*
 * Immutable description of one media period's timing: start, requested, end, duration and window
 * values as longs. It also carries flags for being last in the period or window and for what
 * follows. The constructor checks that the follow-on flags agree. The two with-methods return this
 * when nothing changes and a rebuilt copy otherwise. Equality and hashing cover every field except
 * requestedUs.
 */
package unnamed;

import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import j$.util.Objects;

public final class PeriodInfo {
    public final long durationUs;
    public final long endUs;
    public final boolean followedByAny;
    public final boolean followedByDifferent;
    public final boolean followedBySame;
    public final boolean lastInPeriod;
    public final boolean lastInWindow;
    public final long requestedUs;
    public final long startUs;
    public final MediaPeriodId timeline;
    public final long windowUs;

    public PeriodInfo(MediaPeriodId timeline, long startUs, long requestedUs, long endUs, long durationUs, long windowUs, boolean lastInPeriod, boolean lastInWindow, boolean followedBySame, boolean followedByDifferent, boolean followedByAny) {
        boolean valid = false;
        // The values passed to the three m60.j calls encode these rules: followedByAny implies
        // followedBySame, followedByDifferent implies followedBySame, and lastInWindow implies
        // that none of the three followedBy flags is set.
        m60.j(!followedByAny || followedBySame);
        m60.j(!followedByDifferent || followedBySame);
        // For example, lastInWindow true with followedBySame true leaves valid false. lastInWindow
        // false always makes valid true.
        if (!lastInWindow || (!followedBySame && !followedByDifferent && !followedByAny)) {
            valid = true;
        }
        m60.j(valid);
        this.timeline = timeline;
        this.startUs = startUs;
        this.requestedUs = requestedUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.windowUs = windowUs;
        this.lastInPeriod = lastInPeriod;
        this.lastInWindow = lastInWindow;
        this.followedBySame = followedBySame;
        this.followedByDifferent = followedByDifferent;
        this.followedByAny = followedByAny;
    }

    public final PeriodInfo withEndUs(long endUs) {
        long endUs2 = endUs;
        // Returning the same instance when endUs is unchanged avoids an allocation. Any other
        // value goes through the constructor again, which repeats the flag checks.
        if (endUs2 == this.endUs) {
            return this;
        }
        MediaPeriodId timeline = this.timeline;
        long startUs = this.startUs;
        long requestedUs = this.requestedUs;
        long durationUs = this.durationUs;
        long windowUs = this.windowUs;
        boolean lastInPeriod = this.lastInPeriod;
        boolean lastInWindow = this.lastInWindow;
        boolean followedBySame = this.followedBySame;
        boolean followedByDifferent = this.followedByDifferent;
        PeriodInfo periodInfo = new PeriodInfo(timeline, startUs, requestedUs, endUs2, durationUs, windowUs, lastInPeriod, lastInWindow, followedBySame, followedByDifferent, this.followedByAny);
        return periodInfo;
    }

    public final PeriodInfo withStartAndRequestedUs(long startUs, long requestedUs) {
        PeriodInfo periodInfo;
        long startUs2 = startUs;
        long requestedUs2 = requestedUs;
        // Both values must match for this to be returned. Changing either one alone still produces
        // a new copy.
        if (startUs2 == this.startUs && requestedUs2 == this.requestedUs) {
            periodInfo = this;
        } else {
            MediaPeriodId timeline = this.timeline;
            long endUs = this.endUs;
            long durationUs = this.durationUs;
            long windowUs = this.windowUs;
            boolean lastInPeriod = this.lastInPeriod;
            boolean lastInWindow = this.lastInWindow;
            boolean followedBySame = this.followedBySame;
            boolean followedByDifferent = this.followedByDifferent;
            periodInfo = new PeriodInfo(timeline, startUs2, requestedUs2, endUs, durationUs, windowUs, lastInPeriod, lastInWindow, followedBySame, followedByDifferent, this.followedByAny);
        }
        return periodInfo;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class<?> cls = o.getClass();
            Class<?> cls2 = PeriodInfo.class;
            // An exact class comparison is used rather than instanceof.
            if (cls2 != cls) {
                return false;
            }
            PeriodInfo periodInfo = (PeriodInfo) o;
            // requestedUs is not compared, so two infos that differ only in requestedUs are equal.
            if (!(this.startUs == periodInfo.startUs && this.endUs == periodInfo.endUs && this.durationUs == periodInfo.durationUs && this.windowUs == periodInfo.windowUs && this.lastInPeriod == periodInfo.lastInPeriod && this.lastInWindow == periodInfo.lastInWindow && this.followedBySame == periodInfo.followedBySame && this.followedByDifferent == periodInfo.followedByDifferent && this.followedByAny == periodInfo.followedByAny)) {
                equal = false;
            } else if (!Objects.equals(this.timeline, periodInfo.timeline)) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Follows the 31-multiplier pattern over the same fields as equals, leaving out
        // requestedUs. Each long is cast to int, which keeps only its low 32 bits, so a startUs of
        // 0x100000005 hashes the same as 5.
        return (((((((((this.timeline.hashCode() + 527) * 31 + (int) this.startUs) * 31 + (int) this.endUs) * 31 + (int) this.durationUs) * 31 + (int) this.windowUs) * 31 + (this.lastInPeriod ? 1 : 0)) * 31 + (this.lastInWindow ? 1 : 0)) * 31 + (this.followedBySame ? 1 : 0)) * 31 + (this.followedByDifferent ? 1 : 0)) * 31 + (this.followedByAny ? 1 : 0);
    }
}
