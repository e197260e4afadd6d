package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Stand-in for material's NavigationBarMenuView as its item click listener sees it: the presenter
 * with the menu, the presenter passed to the menu action, and the checked item.
 */
public class NavigationMenuHost {
    public final Presenter presenter = new Presenter();
    public MenuPresenter menuCallback;
    public MenuItem checkedItem;

    public void setCheckedItem(MenuItem item) {
        checkedItem = item;
        item.setChecked(true);
    }

    /** The bar's presenter: the menu it shows. */
    public static class Presenter {
        public MenuBuilder menu;
    }
}
