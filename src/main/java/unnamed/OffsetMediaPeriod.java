/*
 * Wraps a MediaPeriod so that its timeline appears shifted by offsetUs: positions coming in are
 * reduced by offsetUs before being forwarded, and positions returned are increased by it, except
 * for sentinel values, which pass through unchanged. Sample streams handed to the caller are
 * ClippedSampleStream wrappers that carry the same offset. prepare stores the caller's callback
 * and registers this wrapper with the inner period, so onPrepared and onContinueLoadingRequested
 * reach the caller with the wrapper as the source; those callbacks throw NullPointerException if
 * prepare has not run.
 */
package unnamed;

public final class OffsetMediaPeriod implements MediaPeriod, MediaPeriodCallback {
    public final long offsetUs;
    public final MediaPeriod wrappedPeriod;
    public MediaPeriodCallback callback;

    public OffsetMediaPeriod(MediaPeriod mediaPeriod, long offsetUs) {
        this.wrappedPeriod = mediaPeriod;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        MediaPeriodCallback mediaPeriodCallback = this.callback;
        mediaPeriodCallback.getClass();
        // The caller is told about this wrapper, not the inner period, so it keeps working in
        // shifted time.
        mediaPeriodCallback.onPrepared(this);
    }

    @Override
    public final long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] sampleStreams, boolean[] streamResetFlags, long positionUs) {
        // Incoming streams are unwrapped to the inner period's streams, and every non-null entry
        // must be a ClippedSampleStream or the cast throws. After delegating, a slot keeps its
        // existing wrapper when that wrapper still holds the same inner stream, gets a new wrapper
        // otherwise, and becomes null when the inner period cleared it. With offsetUs 1,000,000
        // and positionUs 5,000,000, the inner period sees 4,000,000, and a returned 4,000,000
        // comes back as 5,000,000.
        SampleStream[] childStreams = new SampleStream[sampleStreams.length];
        for (int i = 0; i < sampleStreams.length; i++) {
            ClippedSampleStream clippedSampleStream = (ClippedSampleStream) sampleStreams[i];
            childStreams[i] = clippedSampleStream != null ? clippedSampleStream.sampleStream : null;
        }
        MediaPeriod mediaPeriod = this.wrappedPeriod;
        long offset = this.offsetUs;
        long selectedPositionUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - offset);
        for (int index = 0; index < sampleStreams.length; index++) {
            SampleStream childStream = childStreams[index];
            if (childStream == null) {
                sampleStreams[index] = null;
            } else {
                SampleStream existingStream = sampleStreams[index];
                if (existingStream == null || ((ClippedSampleStream) existingStream).sampleStream != childStream) {
                    sampleStreams[index] = new ClippedSampleStream(childStream, offset);
                }
            }
        }
        return selectedPositionUs + offset;
    }

    @Override
    public final long getBufferedPositionUs() {
        long bufferedPositionUs = this.wrappedPeriod.getBufferedPositionUs();
        // Long.MIN_VALUE is returned as is, because adding the offset would turn the sentinel into
        // an ordinary position.
        return bufferedPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : bufferedPositionUs + this.offsetUs;
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        long offset = this.offsetUs;
        return this.wrappedPeriod.getAdjustedSeekPositionUs(positionUs - offset, seekParameters) + offset;
    }

    @Override
    public final void maybeThrowPrepareError() {
        // Errors, loading state and track groups are not time values, so they are forwarded
        // without any offset.
        this.wrappedPeriod.maybeThrowPrepareError();
    }

    @Override
    public final long seekToUs(long positionUs) {
        long offset = this.offsetUs;
        return this.wrappedPeriod.seekToUs(positionUs - offset) + offset;
    }

    @Override
    public final void discardBuffer(long positionUs) {
        this.wrappedPeriod.discardBuffer(positionUs - this.offsetUs);
    }

    @Override
    public final boolean isLoading() {
        return this.wrappedPeriod.isLoading();
    }

    @Override
    public final void onContinueLoadingRequested(ContinueLoadingRequest continueLoadingRequest) {
        // Whatever requested more loading, the report names this wrapper as the source.
        MediaPeriod mediaPeriod = (MediaPeriod) continueLoadingRequest;
        MediaPeriodOwner mediaPeriodOwner = this.callback;
        mediaPeriodOwner.getClass();
        mediaPeriodOwner.onContinueLoadingRequested(this);
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.wrappedPeriod.getNextLoadPositionUs();
        return nextLoadPositionUs == Long.MIN_VALUE ? Long.MIN_VALUE : nextLoadPositionUs + this.offsetUs;
    }

    @Override
    public final void prepare(MediaPeriodCallback mediaPeriodCallback, long positionUs) {
        this.callback = mediaPeriodCallback;
        this.wrappedPeriod.prepare(this, positionUs - this.offsetUs);
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.wrappedPeriod.getTrackGroups();
    }

    @Override
    public final boolean continueLoading(MediaPeriodRequest mediaPeriodRequest) {
        // Only positionUs is shifted into the inner period's time; the lower and upper bounds are
        // copied unchanged.
        MediaPeriodRequestBuilder mediaPeriodRequestBuilder = new MediaPeriodRequestBuilder(0);
        long positionUs = mediaPeriodRequest.positionUs;
        mediaPeriodRequestBuilder.lowerBoundUs = mediaPeriodRequest.lowerBoundUs;
        mediaPeriodRequestBuilder.upperBoundUs = mediaPeriodRequest.upperBoundUs;
        mediaPeriodRequestBuilder.positionUs = positionUs - this.offsetUs;
        return this.wrappedPeriod.continueLoading(new MediaPeriodRequest(mediaPeriodRequestBuilder));
    }

    @Override
    public final long readDiscontinuity() {
        long readDiscontinuity = this.wrappedPeriod.readDiscontinuity();
        // -9223372036854775807 (Long.MIN_VALUE + 1) is returned unchanged for the same reason as
        // the Long.MIN_VALUE checks above.
        return readDiscontinuity == -9223372036854775807L ? -9223372036854775807L : readDiscontinuity + this.offsetUs;
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.wrappedPeriod.reevaluateBuffer(positionUs - this.offsetUs);
    }
}
