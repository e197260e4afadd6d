/*
 * Shows one of the details screen's lists in the "more" grid. It passes every RecyclerView call to
 * one inner adapter chosen once in the constructor: creating holders, binding them and counting
 * items. That adapter both creates and binds the holders, so each bind gets a holder of the kind
 * it built.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.adapter.DetailCastAdapter;
import com.welvetro.mobile.adapter.DetailRecommendationAdapter;
import com.welvetro.mobile.adapter.DetailSimilarAdapter;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooDetailRecommendation;
import com.welvetro.mobile.model.welvetro.YondooDetailSimilar;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;

/**
 * The grid of the details "more" screen. The mode picks the list it shows, with the cards and taps
 * of the details screen's strips: 0 the cast (DetailCastAdapter), 1 the recommendations
 * (DetailRecommendationAdapter), 2 the similar titles (DetailSimilarAdapter).
 */
public class DetailsMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set once in the constructor and never replaced; every holder and count this grid reports
     * comes from it.
     */
    final RecyclerView.Adapter adapter;

    public DetailsMoreAdapter(Activity activity, ArrayList<?> items, YondooResultModel yondooResultModel, int mode) {
        switch (mode) {
            case 0:
                adapter = new DetailCastAdapter(activity, (ArrayList<YondooDetailCast>) items, yondooResultModel);
                break;
            case 1:
                adapter = new DetailRecommendationAdapter(activity, (ArrayList<YondooDetailRecommendation>) items, yondooResultModel);
                break;
            // Any mode other than 0 or 1 lands here, so mode 5 shows the similar titles just as
            // mode 2 does.
            default:
                adapter = new DetailSimilarAdapter(activity, (ArrayList<YondooDetailSimilar>) items, yondooResultModel);
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inner adapter creates the holder so that its own onBindViewHolder later receives the
        // holder type it expects.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Read from the inner adapter on each call, so the grid follows that adapter's list size.
        return adapter.getItemCount();
    }
}
