package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Stand-in for androidx.core's WindowCompat call under an R8-merged name: whether the window's
 * decor view fits the system windows.
 */
public final class EnumValues {
    private EnumValues() {
    }

    public static void setFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
