package unnamed;

import java.util.ArrayList;

/**
 * A tab screen that edits the user's favourite apps: the list of apps it shows is replaced when
 * the server answers (showAppList), and the favourites it marks are updated after an add or
 * remove (updateList). Its host activity shows failures.
 */
public abstract class OwnerActivity extends BaseFragment {

    /** Shows apps as the screen's list. */
    public abstract void showAppList(ArrayList apps);

    /** Marks apps as the favourites. */
    public abstract void updateList(ArrayList apps);

    public static void showAppList(OwnerActivity owner, ArrayList apps) {
        owner.showAppList(apps);
    }

    public static void updateList(OwnerActivity owner, ArrayList apps) {
        owner.updateList(apps);
    }
}
