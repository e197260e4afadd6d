package unnamed;

import android.view.View;

import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.model.welvetro.YondooServiceModel;

/**
 * Merged callback class; kind selects the body.
 * Kind 27 (Home): the favourites of one service have been fetched (MasterActivity.fetchFavorites
 * stores them in HomeFragment.sectionCache first), so the service's favourites badge is shown on
 * its first title when the list is not empty.
 */
public final class FilterRegistry implements ApiCallback {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public FilterRegistry(int kind, Object target, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public void onSuccess(String response) {
        switch (kind) {
            case 27:
                HomeFragment homeFragment = (HomeFragment) target;
                YondooServiceModel service = (YondooServiceModel) argument;
                if (homeFragment.homeRecycler == null || homeFragment.activity == null) {
                    return;
                }
                View badge = homeFragment.homeRecycler.findViewWithTag(service.getProvider() + "FavoriteIcon");
                if (badge != null) {
                    badge.setVisibility(View.GONE);
                    View parent = (View) badge.getParent();
                    if (parent != null && parent.getTag() instanceof YondooResultModel
                            && ((YondooResultModel) parent.getTag()).getPrimaryIndex() == 0
                            && !homeFragment.activity.fetchFavoritesFromList(service.getProvider()).isEmpty()) {
                        badge.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String message) {
        switch (kind) {
            case 27:
                AppLog.warn("Favorites of " + ((YondooServiceModel) argument).getProvider() + " not loaded: " + message);
                break;
            default:
                break;
        }
    }
}
