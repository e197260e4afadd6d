/*
 * Receives click, long-click and focus events for an item's view.
 */
package unnamed;

import android.view.View;

public interface ItemClickCallback {

    void onItemClick(View v);

    void onItemLongClick(View v);
    void onItemFocus(View v);
}
