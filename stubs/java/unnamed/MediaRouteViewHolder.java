package unnamed;

import android.view.View;

/**
 * Stand-in for mediarouter's route row of the dynamic dialog that transfers playback to its route:
 * the dialog adapter, the route, the row content and the progress indicator shown meanwhile.
 */
public class MediaRouteViewHolder {
    public RouteDialogOwner owner;
    public MemberRoute route;
    public View container;
    public View indicator;
}
