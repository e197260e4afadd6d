package unnamed;

import android.view.Window;

/** Stand-in for androidx.core's WindowInsetsControllerCompat implementation for API 35 (see InsetsControllerLegacy). */
public class InsetsControllerApi35 extends InsetsControllerLegacy {
    public InsetsControllerApi35(Window window, ViewInsetsHelper controller) {
        super(window, controller);
    }
}
