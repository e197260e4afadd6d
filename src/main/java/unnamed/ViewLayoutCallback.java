package unnamed;

import android.view.View;

public interface ViewLayoutCallback extends NestedViewCallback {
    void onViewLaidOut(View view, int x, int y, int xRest, int yRest, int type, int[] consumed);
}
