package unnamed;

import android.content.Context;

/** Stand-in for WhisperLink's resource lookup: a resource id of the app by type and name (0 when absent). */
public final class ResourceLookup {
    public static Context context;

    private ResourceLookup() {
    }

    public static int getIdentifier(String type, String name) {
        Context app = context != null ? context : com.welvetro.mobile.MyApplication.instance;
        return app == null ? 0 : app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
