package unnamed;

import android.view.Window;

/** Stand-in for androidx.core's WindowInsetsControllerCompat implementation for API 30 (see InsetsControllerLegacy). */
public class InsetsControllerApi30 extends InsetsControllerLegacy {
    public InsetsControllerApi30(Window window, ViewInsetsHelper controller) {
        super(window, controller);
    }
}
