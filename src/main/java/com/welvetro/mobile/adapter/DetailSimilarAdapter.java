/*
 * Shows a list of similar titles as poster tiles and opens the details screen for the tapped one.
 * The model given to the constructor supplies the image CDN prefix for every poster and for the
 * model sent on a tap. Each tile's own entry supplies the poster path, id and provider. A filter,
 * built on first request, keeps the list that was current then and swaps mItems for a
 * title-matched subset, followed by a full rebind.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.model.welvetro.YondooDetailSimilar;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DetailSimilarAdapter extends RecyclerView.Adapter<DetailSimilarAdapter.CustomViewHolder> implements Filterable {
    private static final String TAG = DetailSimilarAdapter.class.getSimpleName();
    private final Activity mContext;
    private final YondooResultModel yondooResultModel;
    private List<YondooDetailSimilar> mItems;
    private CustomFilter mFilter;

    /**
     * The list is stored as given, not copied, so mItems and the filter's base list start out as
     * the same object.
     */
    public DetailSimilarAdapter(@NonNull Activity context, @Nullable List<YondooDetailSimilar> item, @Nullable YondooResultModel yondooResultModel) {
        this.mContext = context;
        this.mItems = item;
        this.yondooResultModel = yondooResultModel;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Created once; later calls return the same filter, so its base list stays whatever mItems
        // held on the first call.
        if (mFilter == null) {
            mFilter = new CustomFilter(mItems, this);
        }

        return mFilter;
    }

    @NonNull
    @Override
    public DetailSimilarAdapter.CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_list_child, null);
        return new DetailSimilarAdapter.CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailSimilarAdapter.CustomViewHolder customViewHolder, final int selectedItem) {
        // This local shadows the field of the same name; the field is reached only through
        // this.yondooResultModel.
        final YondooDetailSimilar yondooResultModel = mItems.get(selectedItem);

        // The URL joins the constructor model's CDN, the fixed "/t/p/w780" segment and this
        // entry's poster path, so every tile shares one CDN.
        Glide.with(mContext)
                .load(this.yondooResultModel.getPosterCDN() + "/t/p/w780" + yondooResultModel.getPosterPath())
                .into(customViewHolder.appImage);

        // The entry rides on the row's tag, so the click handler reads whichever entry the row was
        // last bound to.
        customViewHolder.itemView.setTag(yondooResultModel);
        customViewHolder.itemView.setOnClickListener(v -> {

            YondooDetailSimilar tag = (YondooDetailSimilar) v.getTag();
            Bundle bundle = new Bundle();

            String posterCDN = this.yondooResultModel.getPosterCDN();
            // The details screen gets a new model holding only three values: the id turned into
            // text by concatenation, the provider as service title, and the CDN. The similar entry
            // itself is not sent.
            YondooResultModel resultModel = new YondooResultModel();
            resultModel.setId("" + tag.getId());

            Logger.logd("New Service:" + tag.getProvider());
            resultModel.setServiceTitle(tag.getProvider());
            resultModel.setPosterCDN(posterCDN);

            bundle.putParcelable("DATA", resultModel);
            mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtras(bundle));
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mItems != null ? mItems.size() : 0;
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        protected ImageView appImage;

        public CustomViewHolder(final View itemView) {
            super(itemView);
            appImage = itemView.findViewById(R.id.itemImage);
        }
    }

    public class CustomFilter extends Filter {
        DetailSimilarAdapter adapter;
        List<YondooDetailSimilar> mFilterList;

        public CustomFilter(List<YondooDetailSimilar> filterList, DetailSimilarAdapter adapter) {
            this.adapter = adapter;
            this.mFilterList = filterList;
        }

        @Override
        @NonNull
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null or empty query restores the base list. Otherwise matching is a
            // case-insensitive substring test on the title, so "war" matches both "Star Wars" and
            // "WARRIOR".
            if (constraint != null && constraint.length() > 0) {
                String filterPattern = constraint.toString().toUpperCase();
                List<YondooDetailSimilar> mFilteredList = new ArrayList<>();

                for (int i = 0; i < mFilterList.size(); i++) {
                    if (mFilterList.get(i).getTitle().toUpperCase().contains(filterPattern)) {
                        mFilteredList.add(mFilterList.get(i));
                    }
                }

                filterResults.count = mFilteredList.size();
                filterResults.values = mFilteredList;
            } else {
                filterResults.count = mFilterList.size();
                filterResults.values = mFilterList;
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence charSequence, @NonNull FilterResults filterResults) {
            // The result replaces mItems, and notifyDataSetChanged rebinds every row because any
            // position may have changed.
            mItems = (List<YondooDetailSimilar>) filterResults.values;

            adapter.notifyDataSetChanged();
        }
    }
}
