package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

/**
 * Stand-in for media3-dash's DashMediaSource as its manifest load callback works on it, under the
 * obfuscated member names: the error policy (m), the event dispatcher (q), the manifest and its
 * URI, the publish time of the last accepted manifest (M), the stale reload count (L), the handler
 * (D) with the reload task (v), the fatal error (C), whether the source may still be live (H), the
 * load times (I, J), the first period id (N), the URI lock (t), the clock offset (K), and
 * processManifest (y), onUtcTimestampResolutionError (x), resolveUtcTimingElementHttp (z) and
 * loadNtpTimeOffset (v).
 */
public class DashMediaSource {
    public LoadErrorHandlingPolicy m = new DefaultLoadErrorHandlingPolicy();
    public final EventDispatcher q = new EventDispatcher();
    public DashManifest manifest;
    public Uri manifestUri;
    public long M = -9223372036854775807L;
    public int L;
    public final Handler D = new Handler(Looper.getMainLooper());
    public Runnable v = () -> {
    };
    public IOException C;
    public boolean H = true;
    public long I;
    public long J;
    public int N;
    public final Object t = new Object();
    public long K = -9223372036854775807L;

    public void w(LoadTask task, long elapsedRealtimeMs, long loadDurationMs) {
        q.loadStarted(new LoadEventInfo(task.dataSpec, elapsedRealtimeMs), task.dataType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, 0);
    }

    public void y(boolean scheduleRefresh) {
    }

    public void x(IOException error) {
        C = error;
    }

    public void z(UtcTimingInfo timing, Object parser) {
        v();
    }

    public void v() {
        y(true);
    }

    /** Reports load events to the listeners of the source. */
    public static class EventDispatcher {
        public void loadStarted(LoadEventInfo info, int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startMs, long endMs, int retryCount) {
        }

        public void loadCompleted(LoadEventInfo info, int dataType, int trackType, Object format, int selectionReason, Object selectionData, long startMs, long endMs) {
        }

        public void loadError(LoadEventInfo info, int dataType, IOException error, boolean wasCanceled) {
        }
    }
}
