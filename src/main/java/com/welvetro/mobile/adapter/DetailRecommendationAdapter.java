/*
 * Shows one row of recommended titles as landscape backdrop images and opens a new detail screen
 * for the tapped title. Each bound view carries its item as a tag, and the click handler reads it
 * back to build a minimal YondooResultModel holding the title's id, its provider and the current
 * poster CDN. A lazily built CustomFilter narrows mItems by title and redraws the row.
 */
package com.welvetro.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.model.welvetro.YondooDetailRecommendation;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DetailRecommendationAdapter extends RecyclerView.Adapter<DetailRecommendationAdapter.CustomViewHolder> implements Filterable {
    private static final String TAG = "DetailRecommendationAdapter";
    private CustomFilter mFilter;
    private final Activity mContext;
    private ArrayList<YondooDetailRecommendation> mItems;
    private final YondooResultModel yondooResultModel;

    public DetailRecommendationAdapter(final Activity context,
                                       final ArrayList<YondooDetailRecommendation> item,
                                       YondooResultModel yondooResultModel) {

        this.mContext = context;
        this.mItems = item;
        this.yondooResultModel = yondooResultModel;
    }

    /**
     * Built on the first call and reused; it holds the list from that moment, so each filter pass
     * searches the unfiltered original.
     */
    public Filter getFilter() {

        if (mFilter == null) {

            mFilter = new CustomFilter(mItems, DetailRecommendationAdapter.this);
        }

        return mFilter;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        // Inflates the landscape child layout, unlike the one DetailCastAdapter uses for profiles.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_list_child_land, null);
        CustomViewHolder holder = new CustomViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, final int selectedItem) {

        final YondooDetailRecommendation feedItem = mItems.get(selectedItem);
        // The backdrop URL is the CDN base, "/t/p/w1280" and the backdrop path, a wider size
        // segment than the "/t/p/w780" used for cast profiles.
        Glide.with(mContext).load(yondooResultModel.getPosterCDN() + "/t/p/w1280" + feedItem.getBackdropPath()).into(viewHolder.appImage);
        // The tag lets the click handler find the item this view currently shows, even after the
        // holder has been rebound to another position.
        viewHolder.itemView.setTag(feedItem);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YondooDetailRecommendation item = (YondooDetailRecommendation) view.getTag();
                Bundle mBundle = new Bundle();
                String poster = yondooResultModel.getPosterCDN();
                // Only id, service title and poster CDN are set on the new model. The numeric id
                // becomes text through concatenation with "", so 42 gives "42".
                YondooResultModel tem = new YondooResultModel();
                tem.setId(item.getId() + "");

                tem.setServiceTitle(item.getProvider());

                Logger.logd("New Service:" + item.getProvider());
                tem.setPosterCDN(poster);
                mBundle.putParcelable("DATA", tem);
                // Started with plain startActivity under the "DATA" key, so no result comes back
                // to the host activity.
                mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtras(mBundle));
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != mItems ? mItems.size() : 0);
    }

    public class CustomFilter extends Filter {

        DetailRecommendationAdapter adapter;
        List<YondooDetailRecommendation> mFilterList;

        public CustomFilter(List<YondooDetailRecommendation> filterList, DetailRecommendationAdapter adapter) {
            this.adapter = adapter;
            this.mFilterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // Case-insensitive substring test on the title: "star" becomes "STAR" and keeps "Star
            // Night" while dropping titles without it.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<YondooDetailRecommendation> filteredItem = new ArrayList<>();

                for (int i = 0; i < mFilterList.size(); i++) {
                    if (mFilterList.get(i).getTitle().toUpperCase().contains(constraint)) {

                        filteredItem.add(mFilterList.get(i));
                    }
                }

                results.count = filteredItem.size();
                results.values = filteredItem;
            } else {
                // A null or empty constraint restores the full original list.
                results.count = mFilterList.size();
                results.values = mFilterList;
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Replaces the shown list with the filter's result and redraws the row on the UI
            // thread.
            mItems = (ArrayList<YondooDetailRecommendation>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        protected ImageView appImage;

        public CustomViewHolder(final View view) {
            super(view);

            appImage = (ImageView) view.findViewById(R.id.itemImage);
        }
    }
}
