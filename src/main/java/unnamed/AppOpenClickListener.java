/*
 * Opens whatever a tapped item leads to, with kind choosing the branch and owner and item cast to
 * the types that branch expects. Kind 0 builds a result model from a cast credit and either hands
 * it back to an open DetailsActivity or starts a new details screen. Kind 3 gives a header's title
 * and result list to a new MoreFragment added to MainActivity. Kind 4 opens an app through the
 * live TV fragment's host activity, and any other kind does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.fragment.MoreFragment;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.welvetro.CastInfoAppearsIn;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

/**
 * Click listener whose kind selects what a tap opens.
 * Kind 0: a title a cast member appears in (RecyclerAdapter mode 0): its details. Inside
 * DetailsActivity the choice is handed back as that screen's result, elsewhere a new details
 * screen starts.
 * Kind 3: a Home row's "more" arrow (RecyclerAdapter mode 3): the row's titles in MoreFragment.
 * Kind 4: Watch Now of an app (LiveTvFragment): the app opens.
 */
public final class AppOpenClickListener implements View.OnClickListener {
    /**
     * Only 0, 3 and 4 act; owner and item must match that branch's casts, or the tap throws a
     * ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object item;

    public AppOpenClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                RecyclerAdapter adapter = (RecyclerAdapter) owner;
                Activity activity = (Activity) adapter.primary;
                CastInfoAppearsIn castInfoAppearsIn = (CastInfoAppearsIn) item;
                Bundle items = new Bundle();
                YondooResultModel yondooResultModel = new YondooResultModel();
                yondooResultModel.setId(castInfoAppearsIn.getId());
                yondooResultModel.setServiceTitle(castInfoAppearsIn.getProvider());
                // The poster CDN comes from the result model held in adapter.extra, not from the
                // credit itself, so kind 0 also needs that extra to be set.
                yondooResultModel.setPosterCDN(((YondooResultModel) adapter.extra).getPosterCDN());
                items.putParcelable("DATA", yondooResultModel);
                // Inside DetailsActivity the choice goes back as that screen's result under "DATA"
                // and the screen finishes, so details screens do not pile up.
                if (activity instanceof DetailsActivity) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtras(items));
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, DetailsActivity.class).putExtras(items);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
                break;
            }
            case 3: {
                RecyclerAdapter adapter = (RecyclerAdapter) owner;
                WelvetroHeader header = (WelvetroHeader) item;
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", header.getTitle());
                bundle.putParcelableArrayList("DATA", header.getYondooResultModelList());
                MoreFragment fragment = new MoreFragment();
                fragment.setArguments(bundle);
                ((MainActivity) adapter.primary).addFragment(fragment);
                break;
            }
            case 4: {
                LiveTvFragment fragment = (LiveTvFragment) owner;
                MasterActivity activity = fragment.mainActivity;
                // With no host activity yet, the tap is ignored instead of throwing.
                if (activity != null) {
                    activity.openApplication((ApplicationAppModel) item);
                }
                break;
            }
            default:
                break;
        }
    }
}
