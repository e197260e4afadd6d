package unnamed;

import android.content.Context;

import org.chromium.net.CronetEngine;

/**
 * Stand-in for media3-datasource-cronet's CronetUtil.buildCronetEngine (not served). It looks for
 * a Cronet provider; this build has none, so it returns null and the caller uses the default HTTP
 * stack.
 */
public final class CronetEngineProvider {

    private CronetEngineProvider() {
    }

    public static CronetEngine createEngine(Context context) {
        return null;
    }
}
