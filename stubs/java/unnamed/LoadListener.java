package unnamed;

import java.io.IOException;

/**
 * Stand-in for media3's Loader.Callback as R8 shaped it for DashMediaSource's manifest loads.
 */
public interface LoadListener {
    void onLoadStarted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean retry);

    void onLoadCompleted(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, int reason);

    LoadErrorAction onLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
