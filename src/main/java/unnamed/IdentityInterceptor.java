package unnamed;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * Interceptor that simply returns the argument it was given; that is, no interception occurs.
 */
public final class IdentityInterceptor implements OnReceiveContentViewBehavior {

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat request) {
        // The same instance is returned, so the caller and later stages share it.
        return request;
    }
}
