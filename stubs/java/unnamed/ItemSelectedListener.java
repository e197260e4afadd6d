package unnamed;

import android.view.MenuItem;

/**
 * Stand-in for material's NavigationBarView.OnItemSelectedListener as R8 merged it.
 */
public interface ItemSelectedListener {
    boolean onNavigationItemSelected(MenuItem item);
}
