package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Stand-in for material's NavigationMenuPresenter as NavigationView's inset listener sees it: the
 * menu list, its header layout, its default top padding and whether it sits behind the status bar.
 * The served NavigationView keeps its presenter private, so {@link #of} reads it from the view.
 */
public class NavigationMenuHolder {
    public boolean behindStatusBar;
    public LinearLayout headerLayout;
    public int topPadding;
    public View menuView;

    public static NavigationMenuHolder of(NavigationView view) {
        Object presenter = LibraryInternals.get(view, "presenter");
        NavigationMenuHolder holder = new NavigationMenuHolder();
        holder.behindStatusBar = LibraryInternals.<Boolean>get(presenter, "isBehindStatusBar");
        holder.headerLayout = LibraryInternals.get(presenter, "headerLayout");
        holder.topPadding = LibraryInternals.<Integer>get(presenter, "paddingTopDefault");
        holder.menuView = LibraryInternals.get(presenter, "menuView");
        return holder;
    }
}
