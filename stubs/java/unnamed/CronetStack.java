package unnamed;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;

import java.util.Map;
import java.util.concurrent.Executor;

import org.chromium.net.CronetEngine;

/**
 * Stand-in for media3-datasource-cronet's CronetDataSource.Factory (not served). Cronet itself is
 * missing, so its requests go through media3's default HTTP stack with the same user agent.
 */
public final class CronetStack implements HttpDataSource.Factory {

    public final CronetEngine cronetEngine;
    public final Executor executor;
    public String userAgent;
    final DefaultHttpDataSource.Factory upstream = new DefaultHttpDataSource.Factory();

    public CronetStack(CronetEngine cronetEngine, Executor executor) {
        this.cronetEngine = cronetEngine;
        this.executor = executor;
    }

    @Override
    public HttpDataSource createDataSource() {
        return upstream.setUserAgent(userAgent).createDataSource();
    }

    @Override
    public HttpDataSource.Factory setDefaultRequestProperties(Map<String, String> properties) {
        upstream.setDefaultRequestProperties(properties);
        return this;
    }
}
