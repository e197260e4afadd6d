package unnamed;

import android.view.View;

/**
 * Stand-in for androidx.core's SoftwareKeyboardControllerCompat (core 1.13; the served core is
 * 1.9): the view an insets controller works on.
 */
public class ViewInsetsHelper {
    public final View view;

    public ViewInsetsHelper(View view) {
        this.view = view;
    }
}
