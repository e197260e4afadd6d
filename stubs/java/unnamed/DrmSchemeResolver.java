package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for library static helpers R8 merged under this name: createHandler makes a handler on
 * a looper.
 */
public class DrmSchemeResolver {
    public static Handler createHandler(Looper looper) {
        return new Handler(looper);
    }
}
