package unnamed;

import android.os.Build;

/**
 * Stand-in for a library's runtime information: the platform version.
 */
public final class RuntimeInfo {
    public static final int version = Build.VERSION.SDK_INT;

    private RuntimeInfo() {
    }
}
