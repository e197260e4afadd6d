package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for mediarouter's dynamic route dialog adapter, the owner of its rows.
 */
public class RouteDialogOwner {
    public RouteDialogState state;

    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
