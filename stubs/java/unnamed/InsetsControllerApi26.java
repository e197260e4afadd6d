package unnamed;

import android.view.Window;

/** Stand-in for androidx.core's WindowInsetsControllerCompat implementation for API 26 (see InsetsControllerLegacy). */
public class InsetsControllerApi26 extends InsetsControllerLegacy {
    public InsetsControllerApi26(Window window, ViewInsetsHelper controller) {
        super(window, controller);
    }
}
