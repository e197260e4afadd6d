/*
 * Adds to NestedScrollingParent2 one callback that takes a view, four offsets, a type and a
 * consumed array.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface ViewLayoutCallback extends NestedScrollingParent2 {
    void onViewLaidOut(View view, int x, int y, int xRest, int yRest, int type, int[] consumed);
}
