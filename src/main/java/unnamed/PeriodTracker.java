/*
 * Records one tracked window or period for a SessionRegistry and decides whether playback events
 * come after it. The constructor stores the window index, the key's sequence number or -1, and the
 * key itself only when it has a group. updateForTimelineChange remaps the window index using the
 * registry's shared window and period objects, which each call overwrites.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class PeriodTracker {
    public boolean isStarted;
    public boolean isActive;
    public final SessionRegistry queue;
    public final String periodUid;
    public int windowIndex;
    public long requestedPosition;
    public PeriodKey mediaPeriodId;

    /**
     * Unkeyed events pass only when their window differs. Keyed events fail without a requested
     * sequence and pass above it. Otherwise they are ordered against the stored key by sequence,
     * then period index, then group and index in group. With the same period and own group 2 index
     * 1, event group 2 index 3 passes and event index 1 fails.
     */
    public final boolean isAllowedAfter(PlaybackEvent event) {
        PeriodKey eventKey = event.periodKey;
        MediaTimeline timeline = event.timeline;
        boolean z = true;
        if (eventKey == null) {
            if (this.windowIndex == event.windowIndex) {
                z = false;
            }
        } else {
            long requested = this.requestedPosition;
            if (requested == -1) {
                z = false;
            } else if (eventKey.sequenceNumber <= requested) {
                PeriodKey ownKey = this.mediaPeriodId;
                if (ownKey == null) {
                    z = false;
                } else {
                    int ownGroup = ownKey.groupIndex;
                    int eventPeriod = timeline.indexOfPeriod(eventKey.periodUid);
                    int ownPeriod = timeline.indexOfPeriod(ownKey.periodUid);
                    if (eventKey.sequenceNumber < ownKey.sequenceNumber || eventPeriod < ownPeriod) {
                        z = false;
                    } else if (eventPeriod <= ownPeriod) {
                        if (eventKey.hasGroup()) {
                            int eventGroup = eventKey.groupIndex;
                            if (eventGroup <= ownGroup && (eventGroup != ownGroup || eventKey.indexInGroup <= ownKey.indexInGroup)) {
                                z = false;
                            }
                        } else {
                            // Without a group the event's next group index decides, and -1 leaves
                            // z true.
                            int nextGroup = eventKey.nextGroupIndex;
                            if (nextGroup != -1 && nextGroup <= ownGroup) {
                                z = false;
                            }
                        }
                    }
                }
            }
        }
        return z;
    }

    public PeriodTracker(SessionRegistry sessions, String uid, int index, PeriodKey periodKey) {
        this.queue = sessions;
        this.periodUid = uid;
        this.windowIndex = index;
        // -1 makes isAllowedAfter reject every keyed event.
        this.requestedPosition = periodKey == null ? -1L : periodKey.sequenceNumber;
        if (periodKey == null || !periodKey.hasGroup()) {
            return;
        }
        this.mediaPeriodId = periodKey;
    }

    public final boolean updateForTimelineChange(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        int i = this.windowIndex;
        // Adopts the new window of the first surviving period: old window 2 spans periods 5 to 7,
        // only period 6 is found, it sits in new window 1, so the result is 1.
        if (i < oldTimeline.windowCount()) {
            Timeline.Window window = this.queue.window;
            oldTimeline.loadWindow(i, window);
            int periodIndex = window.firstPeriodIndex;
            while (true) {
                if (periodIndex > window.lastPeriodIndex) {
                    i = -1;
                    break;
                }
                int newIndex = newTimeline.indexOfPeriod(oldTimeline.periodUidAt(periodIndex));
                if (newIndex != -1) {
                    i = newTimeline.loadPeriod(newIndex, this.queue.period, false).windowIndex;
                    break;
                }
                periodIndex++;
            }
        } else if (i >= newTimeline.windowCount()) {
            i = -1;
        }
        this.windowIndex = i;
        PeriodKey periodKey;
        // Valid only with a window index and, if a key is stored, with its period still in the new
        // timeline.
        return i != -1 && ((periodKey = this.mediaPeriodId) == null || newTimeline.indexOfPeriod(periodKey.periodUid) != -1);
    }
}
