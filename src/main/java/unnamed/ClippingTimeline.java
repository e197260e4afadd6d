/*
 * Exposes only the span from startUs to endUs of a Timeline that has exactly one window and one
 * period. The constructor checks the requested bounds against the wrapped window, clamps them
 * once, and stores the clipped duration and the dynamic flag. getWindow and getPeriod then re-read
 * window 0 or period 0 of the wrapped timeline and shift every position by startUs, so the clip
 * appears to begin at zero. -9223372036854775807L is media3's unset-time marker, and each
 * calculation passes it through unchanged.
 */
package unnamed;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ClippingMediaSource;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class ClippingTimeline extends ForwardingTimeline {

    public final long durationUs;
    public final long endUs;
    public final boolean isDynamic;
    public final long startUs;

    public ClippingTimeline(final Timeline timeline, long startUs, long endUs) throws
            ClippingMediaSource.IllegalClippingException {
        super(timeline);

        // Long.MIN_VALUE as endUs means "run to the window's end". A real end before the start is
        // rejected with reason 2 before any clamping is done.
        if (endUs != Long.MIN_VALUE && endUs < startUs) {
            throw new ClippingMediaSource.IllegalClippingException(2, startUs, endUs);
        }

        // Only single-window, single-period timelines can be clipped.
        if (timeline.getWindowCount() != 1 || timeline.getPeriodCount() != 1) {
            throw new ClippingMediaSource.IllegalClippingException(0);
        }

        Timeline.Window window = timeline.getWindow(0,
                new Timeline.Window(), 0);

        // A negative start becomes 0. A nonzero start needs a seekable window unless the window is
        // still a placeholder, otherwise reason 1 is thrown.
        startUs = Math.max(0, startUs);
        if (!window.isPlaceholder && startUs != 0 && !window.isSeekable) {
            throw new ClippingMediaSource.IllegalClippingException(1);
        }

        endUs = endUs == Long.MIN_VALUE ? window.durationUs : Math.max(0, endUs);
        // With a known window duration, both bounds are clamped into it. For example, a 10 s
        // window with start 12 s and end 15 s gives end 10 s, then start 10 s, which is an empty
        // clip.
        if (window.durationUs != -9223372036854775807L) {

            if (endUs > window.durationUs) {
                endUs = window.durationUs;
            }

            if (startUs > endUs) {
                startUs = endUs;
            }
        }

        this.startUs = startUs;
        this.endUs = endUs;
        // An unset end gives an unset duration rather than a negative one.
        durationUs = endUs == -9223372036854775807L ? -9223372036854775807L : endUs - startUs;
        // The clip stays dynamic only while it reaches the window's live edge: either the end is
        // unset or the end equals a known window duration.
        isDynamic = window.isDynamic && (endUs == -9223372036854775807L || (window.durationUs != -9223372036854775807L &&
                endUs == window.durationUs));
    }

    @Override
    public Timeline.Period getPeriod(
            final int periodIndex, final Timeline.Period period,
            final boolean setIds) {
        timeline.getPeriod(0, period, setIds);
        // The period's offset is moved back by startUs. For example, a period at 0 with start 2 s
        // sits at -2 s, so a 10 s clip gives a period duration of 12 s that includes the hidden
        // lead-in.
        long positionInWindowUs = period.positionInWindowUs - startUs;
        long clippedDurationUs = durationUs;
        long periodDurationUs = clippedDurationUs != -9223372036854775807L
                ? clippedDurationUs - positionInWindowUs : -9223372036854775807L;
        // Ad state is reset to none and the placeholder flag to false.
        period.set(period.id, period.uid, 0, periodDurationUs, positionInWindowUs,
                AdPlaybackState.NONE, false);
        return period;
    }

    @Override
    public Timeline.Window getWindow(
            final int windowIndex, final Timeline.Window window,
            final long defaultPositionProjectionUs) {
        timeline.getWindow(0, window, 0);
        // Moving this forward by startUs makes window position 0 map to the clip start inside the
        // period.
        window.positionInFirstPeriodUs += startUs;
        window.durationUs = durationUs;
        window.isDynamic = isDynamic;
        // A known default position is clamped into [startUs, endUs] and then made relative to the
        // clip. For example, default 1 s with start 3 s and end 8 s becomes 3 s, then 0.
        if (window.defaultPositionUs != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(
                    window.defaultPositionUs, startUs);
            long defaultPositionUs = window.defaultPositionUs;
            long clippedEndUs = endUs;

            if (clippedEndUs != -9223372036854775807L) {
                defaultPositionUs = Math.min(defaultPositionUs, clippedEndUs);
            }

            window.defaultPositionUs = defaultPositionUs - startUs;
        }
        // Wall-clock times shift by the same start offset, converted to milliseconds, and only
        // when they are set.
        long startOffsetMs = Constants.usToMs(startUs);
        long presentationStartTimeMs = window.presentationStartTimeMs;

        if (presentationStartTimeMs != -9223372036854775807L) {
            window.presentationStartTimeMs = presentationStartTimeMs + startOffsetMs;
        }

        long windowStartTimeMs = window.windowStartTimeMs;

        if (windowStartTimeMs != -9223372036854775807L) {
            window.windowStartTimeMs = windowStartTimeMs + startOffsetMs;
        }

        return window;
    }
}
