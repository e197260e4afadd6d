package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuPopupWindow;

/**
 * Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: one open level of a cascading
 * menu, its popup window and menu.
 */
public class CascadingMenuEntry {
    public final MenuPopupWindow window;
    public final MenuBuilder menu;
    public final int position;

    public CascadingMenuEntry(MenuPopupWindow window, MenuBuilder menu, int position) {
        this.window = window;
        this.menu = menu;
        this.position = position;
    }
}
