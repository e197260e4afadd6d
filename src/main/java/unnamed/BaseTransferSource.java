/*
 * A base for data sources that reports each transfer's lifecycle to registered TransferListeners,
 * which add up bytes and elapsed time to build a bandwidth estimate. Calls are expected in the
 * order transferStarted, then notifyBytesTransferred any number of times, then transferEnded.
 * transferStarted stores the dataSpec that the other two read, and transferEnded clears it. Each
 * listener is updated inside its own lock, and only network sources whose dataSpec lacks flag bit
 * 8 are counted.
 */
package unnamed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class BaseTransferSource implements DataSource {
    /**
     * When false, no listener counts anything from this source.
     */
    public final boolean isNetwork;
    public final ArrayList<TransferListener> listeners;
    public DataSpec dataSpec;
    /**
     * The loop bound for every notification; it grows together with listeners in
     * addTransferListener.
     */
    public int listenerCount;

    public BaseTransferSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // getClass() throws NullPointerException for a null listener before it can be stored.
        transferListener.getClass();
        ArrayList<TransferListener> arrayList = this.listeners;
        // A listener already present is ignored, so each one is notified once per event.
        if (!arrayList.contains(transferListener)) {
            arrayList.add(transferListener);
            this.listenerCount++;
        }
    }

    public final void notifyBytesTransferred(int bytesRead) {
        DataSpec dataSpec = this.dataSpec;
        String constant = Constants.NAME;
        for (int i = 0; i < this.listenerCount; i++) {
            TransferListener transferListener = this.listeners.get(i);
            boolean networkTransfer = this.isNetwork;
            synchronized (transferListener) {
                PlaybackMode playbackMode = TransferListener.DEFAULT_MODE;
                // Bytes count only for a network source whose dataSpec lacks flag bit 8. dataSpec
                // is read only in that case, so transferStarted must have set it.
                boolean isNetworkTransfer = networkTransfer && (dataSpec.flags & 8) != 8;
                if (isNetworkTransfer) {
                    transferListener.sampleBytes += (long) bytesRead;
                }
            }
        }
    }

    public final void notifyTransferInitializing() {
        for (int i = 0; i < listenerCount; i++) {
            TransferListener transferListener = listeners.get(i);
            transferListener.getClass();
        }
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        for (int i = 0; i < this.listenerCount; i++) {
            TransferListener listener = this.listeners.get(i);
            boolean networkTransfer = this.isNetwork;
            synchronized (listener) {
                PlaybackMode playbackMode = TransferListener.DEFAULT_MODE;
                boolean isNetworkTransfer = networkTransfer && (dataSpec.flags & 8) != 8;
                if (isNetworkTransfer) {
                    // The sample clock starts only when the first concurrent stream opens, so
                    // overlapping transfers share one timing window.
                    if (listener.activeStreams == 0) {
                        listener.clock.getClass();
                        listener.sampleStartTime = SystemClock.elapsedRealtime();
                    }
                    listener.activeStreams++;
                }
            }
        }
    }

    public final void transferEnded() {
        DataSpec currentDataSpec = this.dataSpec;
        String constants = Constants.NAME;
        for (int i = 0; i < this.listenerCount; i++) {
            TransferListener listener = this.listeners.get(i);
            boolean networkTransfer = this.isNetwork;
            synchronized (listener) {
                PlaybackMode playbackMode = TransferListener.DEFAULT_MODE;
                if (networkTransfer && (currentDataSpec.flags & 8) != 8) {
                    // Ending a transfer that was never started throws IllegalStateException.
                    Preconditions.checkState(listener.activeStreams > 0);
                    listener.clock.getClass();
                    long now = SystemClock.elapsedRealtime();
                    int sample = (int) (now - listener.sampleStartTime);
                    listener.totalElapsedTime += (long) sample;
                    listener.totalBytes += listener.sampleBytes;
                    // A zero-millisecond sample skips the estimator and keeps sampleBytes and the
                    // start time. For example, 100,000 bytes in 500 ms gives 100,000 × 8000 / 500
                    // = 1,600,000 bits per second with weight sqrt(100,000) = 316.
                    if (sample > 0) {
                        float bitsPerSecond = (listener.sampleBytes * 8000.0f) / sample;
                        int weight = (int) Math.sqrt(listener.sampleBytes);
                        listener.estimator.addSample(bitsPerSecond, weight);
                        // The published estimate changes only once the totals reach 2000 ms or
                        // 524,288 bytes. Before that, samples feed the estimator but listeners are
                        // told the previous estimate.
                        if (listener.totalElapsedTime >= 2000L || listener.totalBytes >= 524288L) {
                            listener.bitrateEstimate = (long) listener.estimator.getEstimate();
                        }
                        listener.notifySample(sample, listener.sampleBytes, listener.bitrateEstimate);
                        listener.sampleStartTime = now;
                        listener.sampleBytes = 0L;
                    }
                    listener.activeStreams--;
                }
            }
        }
        // Cleared after every listener is updated, so further counting needs a new
        // transferStarted.
        this.dataSpec = null;
    }

    @Override
    public Map getResponseHeaders() {
        // By default, no response headers are exposed.
        return Collections.EMPTY_MAP;
    }
}
