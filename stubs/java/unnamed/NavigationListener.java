package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Stand-in for material's NavigationBarView menu callback as R8 shaped it.
 */
public interface NavigationListener {
    boolean onNavigationItemSelected(MenuBuilder menu, MenuItem item);

    void onNavigationItemReselected(MenuBuilder menu);
}
