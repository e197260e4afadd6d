package unnamed;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Stand-in for androidx.core's package-private WindowInsetsControllerCompat implementations (the
 * legacy one, and the API 26, 30 and 35 ones that extend it here): setLightBars asks for dark
 * status bar icons on a light bar, through the served WindowInsetsControllerCompat, which picks
 * its own implementation by API level.
 */
public class InsetsControllerLegacy {
    public final Window window;
    public final ViewInsetsHelper controller;

    public InsetsControllerLegacy(Window window, ViewInsetsHelper controller) {
        this.window = window;
        this.controller = controller;
    }

    public void setLightBars(boolean light) {
        new WindowInsetsControllerCompat(window, controller.view).setAppearanceLightStatusBars(light);
    }
}
