/*
 * A submenu whose item-change notices always reach its parent menu as well. Both switch branches
 * run the submenu's own onItemsChanged and then the parent's, for any mode value.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

public final class ModeAwareWrapper extends SubMenuBuilder {
    public final int mode;

    public ModeAwareWrapper(Context context, MenuBuilder menu, MenuItemImpl item, int mode) {
        super(context, menu, item);
        this.mode = mode;
    }

    @Override
    public final void onItemsChanged(boolean enabled) {
        // In every branch, the submenu's own notification runs before the parent's.
        switch (this.mode) {
            case 0:
                super.onItemsChanged(enabled);
                ((MenuBuilder) getParentMenu()).onItemsChanged(enabled);
                return;
            default:
                super.onItemsChanged(enabled);
                ((MenuBuilder) getParentMenu()).onItemsChanged(enabled);
                return;
        }
    }
}
