/*
 * Shows search results as poster images and filters them by title. The constructor takes the
 * result list and a poster CDN prefix, and onBindViewHolder builds each poster URL from that
 * prefix, loads it with Glide and opens DetailsActivity on tap. getFilter lazily creates a single
 * CustomFilter that keeps the list given at construction. Each filter run replaces mItems with the
 * matching entries and refreshes the whole view.
 */
package com.welvetro.mobile.adapter;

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
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.model.search.SearchResult;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleWelvetro;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.CustomViewHolder> implements Filterable {

    private static final String TAG = "SearchAdapter";
    private final MainActivity mContext;
    private CustomFilter mFilter;
    /**
     * The list currently shown. publishResults swaps it for the filtered list while the filter
     * keeps the original, so the two can differ.
     */
    private List<SearchResult> mItems;
    /**
     * Base address put in front of poster paths and also passed on to the details screen.
     */
    private String posterCDN = "";


    public SearchAdapter(MainActivity context, List<SearchResult> item, String poster) {
        this.mContext = context;
        this.mItems = item;
        this.posterCDN = poster;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and captures mItems as it is at the first call. Later
        // filtering always starts from that captured list, not from the last filtered result, so
        // successive queries do not narrow each other.
        if (mFilter == null) {
            mFilter = new CustomFilter(mItems, this);
        }
        return mFilter;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {

        View view = null;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_list_child, null);


        CustomViewHolder myViewHolder = new CustomViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, final int position) {

        final SearchResult searchResult = mItems.get(position);
        // Example: prefix "X" and path "/a.jpg" give "X/t/p/w780/a.jpg".
        String itemImage = posterCDN + "/t/p/w780" + searchResult.getPosterPath();
        try {
            // A null or empty poster path switches to the style's default poster when the style
            // model provides one. If a style level is missing, the built URL stays. An exception
            // here is caught, and the built URL is kept.
            if (searchResult.getPosterPath() == null || searchResult.getPosterPath().equalsIgnoreCase("")) {
                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    StyleWelvetro styleWelvetro = styleModel.getWelveTro();
                    if (styleWelvetro!=null) {
                        itemImage = styleWelvetro.getDefault_poster();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Glide.with(activity) ties the load to the activity's lifecycle and puts the image into
        // the holder's appImage view.
        Glide.with(mContext)
                .load(itemImage)
                .into(customViewHolder.appImage);

        // The listener is set again on every bind, so it captures this row's searchResult. The
        // details screen receives only the id and the CDN prefix, parcelled under the key "DATA".
        customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YondooResultModel yondooResultModel = new YondooResultModel();
                yondooResultModel.setId(searchResult.getId());
                yondooResultModel.setPosterCDN(posterCDN);

                Bundle args = new Bundle();
                args.putParcelable("DATA", yondooResultModel);

                mContext.startActivity(new Intent(mContext, DetailsActivity.class)
                        .putExtras(args));
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != mItems ? mItems.size() : 0);
    }


    /**
     * Only appImage is assigned from the layout; the other two image fields are left unset.
     */
    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        protected ImageView appImageland;
        protected ImageView providerImage;
        protected ImageView appImage;

        public CustomViewHolder(final View view) {

            super(view);
            this.appImage = (ImageView) view.findViewById(R.id.itemImage);


        }
    }

    public class CustomFilter extends Filter {

        SearchAdapter adapter;
        List<SearchResult> mFilterList;

        public CustomFilter(List<SearchResult> filterList, SearchAdapter adapter) {

            this.adapter = adapter;
            this.mFilterList = filterList;
        }


        /**
         * Filter runs this on a worker thread. Matching is a case-insensitive substring test. For
         * example, "star" becomes "STAR", and the title "Lone Star" becomes "LONE STAR", which
         * contains it, so that entry is kept. A null or empty constraint returns the whole
         * captured list.
         */
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();

                List<SearchResult> filteredPlayers = new ArrayList<>();
                for (int i = 0; i < mFilterList.size(); i++) {
                    if (mFilterList.get(i).getTitle().toUpperCase().contains(constraint)) {
                        filteredPlayers.add(mFilterList.get(i));
                    }
                }
                results.count = filteredPlayers.size();
                results.values = filteredPlayers;
            } else {
                results.count = mFilterList.size();
                results.values = mFilterList;
            }

            return results;
        }


        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the UI thread. It replaces the shown list and redraws every
            // row, because no per-item change information is kept.
            mItems = (List<SearchResult>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

}
