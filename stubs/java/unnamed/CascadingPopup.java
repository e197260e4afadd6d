package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Stand-in for appcompat's CascadingMenuPopup (package-private in the served jar): a menu popup
 * whose submenus open beside it, each one a {@link CascadingMenuEntry}.
 */
public class CascadingPopup {
    public final ArrayList<CascadingMenuEntry> showingMenus = new ArrayList<>();
    public View shownAnchorView;

    public boolean isShowing() {
        return !showingMenus.isEmpty() && showingMenus.get(0).window.isShowing();
    }

    /** Dismisses every open level, innermost first. */
    public void dismiss() {
        for (int i = showingMenus.size() - 1; i >= 0; i--) {
            CascadingMenuEntry entry = showingMenus.remove(i);
            if (entry.window.isShowing()) {
                entry.window.dismiss();
            }
        }
    }
}
