package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Stand-in for material's NavigationMenuAdapter as the menu presenter's click listener sees it:
 * whether updates are held back (updating) and the checked item (selectItem).
 */
public class OutputProtocol {
    public boolean updating;
    public MenuItemImpl checkedItem;

    public void selectItem(MenuItemImpl item) {
        if (checkedItem == item || !item.isCheckable()) {
            return;
        }
        if (checkedItem != null) {
            checkedItem.setChecked(false);
        }
        checkedItem = item;
        item.setChecked(true);
    }
}
