package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for mediarouter's MediaRouteDynamicControllerDialog state as its rows use it: the route
 * whose volume the user is changing, the volumes kept while muted, the router, the selected group,
 * the row of each route and the route list.
 */
public class RouteDialogState {
    public MemberRoute pendingRoute;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<String, Integer> volumeMap = new HashMap<>();
    public MediaRouterCore core = new MediaRouterCore();
    public RouteGroup selectedGroup;
    public final Map<String, androidx.mediarouter.app.e> viewsByRoute = new HashMap<>();
    public boolean groupVolumeEnabled;
    public RecyclerView recyclerView;
}
