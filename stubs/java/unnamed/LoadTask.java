package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSpec;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for media3's ParsingLoadable as DashMediaSource's manifest callback reads it: the
 * request, what the response was, the data type and the parsed manifest.
 */
public class LoadTask implements Loadable {
    public long startTimeMs;
    public DataSpec dataSpec;
    public final Response response = new Response();
    public int dataType;
    public Object manifest;

    /** The last response: its URI, headers and length. */
    public static class Response {
        public Uri uri;
        public Map<String, List<String>> headers;
        public long contentLength;
    }
}
