package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for media3's LoadEventInfo as DashMediaSource's manifest callback builds it.
 */
public class LoadEventInfo {
    public final DataSpec dataSpec;
    public final Uri uri;
    public final Map<String, List<String>> responseHeaders;
    public final long elapsedRealtimeMs;
    public final long loadDurationMs;
    public final long bytesLoaded;

    public LoadEventInfo(DataSpec dataSpec, Uri uri, Map<String, List<String>> responseHeaders, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.elapsedRealtimeMs = elapsedRealtimeMs;
        this.loadDurationMs = loadDurationMs;
        this.bytesLoaded = bytesLoaded;
    }

    /**
     * Unlike media3's LoadEventInfo, this stub has no load task id, so neither constructor takes
     * or keeps one.
     */
    public LoadEventInfo(DataSpec dataSpec, long elapsedRealtimeMs) {
        this(dataSpec, dataSpec.uri, Collections.emptyMap(), elapsedRealtimeMs, 0, 0);
    }
}
