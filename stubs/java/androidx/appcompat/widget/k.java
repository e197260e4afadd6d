package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuItemImpl;

import java.lang.reflect.Field;

/**
 * Stand-in for appcompat's Toolbar.ExpandedActionViewMenuPresenter under its obfuscated name: b is
 * the item whose action view is expanded. of reads it from the toolbar's presenter, which the
 * served Toolbar keeps private.
 */
public class k {
    public MenuItemImpl b;

    public static k of(Toolbar toolbar) {
        try {
            Field field = Toolbar.class.getDeclaredField("mExpandedMenuPresenter");
            field.setAccessible(true);
            Object presenter = field.get(toolbar);
            if (presenter == null) {
                return null;
            }
            Field item = presenter.getClass().getDeclaredField("mCurrentExpandedItem");
            item.setAccessible(true);
            k result = new k();
            result.b = (MenuItemImpl) item.get(presenter);
            return result;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
