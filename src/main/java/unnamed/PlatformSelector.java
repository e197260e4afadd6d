package unnamed;

import android.os.Build;

/**
 * Chosen once at class load: API 24 and up gets CompatImplApi24.
 */
public abstract class PlatformSelector {

    /**
     * Interface to the correct implementation for the platform.
     */
    public static final CompatImpl compat = Build.VERSION.SDK_INT >= 24
            ? new CompatImplApi24() : new CompatImplLegacy(1);
}
