/*
 * Switches a window to edge-to-edge drawing. The window stops fitting system windows, both system
 * bars are made transparent, and an insets controller chosen by platform level sets whether the
 * bars use light styling.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

public final class EdgeToEdgeImpl implements EdgeToEdgeStrategy {
    @Override
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarDark, boolean navigationBarDark) {
        // The getClass calls throw a NullPointerException on any null argument before the window
        // is changed.
        statusBarStyle.getClass();
        navigationBarStyle.getClass();
        window.getClass();
        view.getClass();
        EnumValues.setFitsSystemWindows(window, false);
        window.setStatusBarColor(0);
        window.setNavigationBarColor(0);
        ViewInsetsHelper controller = new ViewInsetsHelper(view);
        // Levels 35, 30 and 26 and up each get their own controller, and older levels fall back to
        // the legacy one. The light flag is the inverse of statusBarDark.
        int i = Build.VERSION.SDK_INT;
        (i >= 35 ? new InsetsControllerApi35(window, controller)
                : i >= 30 ? new InsetsControllerApi30(window, controller)
                : i >= 26 ? new InsetsControllerApi26(window, controller) : new InsetsControllerLegacy(window, controller))
                .setLightBars(!statusBarDark);
    }
}
