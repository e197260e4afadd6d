package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

/**
 * Stand-in for material's NavigationMenuPresenter as its item click listener sees it: the menu, the
 * adapter state (presenterState) and updateMenuView (updateMenu). The served presenter keeps the
 * menu and adapter package-private.
 */
public class NavigationMenuCallbacks extends NavigationMenuPresenter {
    public MenuBuilder menu;
    public OutputProtocol presenterState;

    public void updateMenu(boolean cleared) {
        updateMenuView(cleared);
    }
}
