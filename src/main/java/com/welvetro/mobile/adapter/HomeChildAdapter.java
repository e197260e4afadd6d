/*
 * Shows one home section's titles as poster tiles and decides what a tap does. A tap normally
 * opens the details screen with the tapped title. The entry at the last index of the shown list
 * acts for its provider instead: it either hands the previous entry to the host's favorites lookup
 * or launches the provider's app with the title's video. A filter, built on first use, replaces
 * mItems with title matches and rebinds everything, which also changes the count used by the
 * last-index test.
 */
package com.welvetro.mobile.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;
import java.util.List;

public class HomeChildAdapter extends RecyclerView.Adapter<HomeChildAdapter.CustomViewHolder> implements Filterable {

    private static final String TAG = HomeChildAdapter.class.getSimpleName();
    private final MainActivity mContext;
    /**
     * Stored as passed, without a copy, so the caller's section list and the filter's base list
     * are the same object.
     */
    private ArrayList<YondooResultModel> mItems;
    private CustomFilter mFilter;

    public HomeChildAdapter(MainActivity context, ArrayList<YondooResultModel> item) {
        this.mContext = context;
        this.mItems = item;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // Built once; its base list is fixed to whatever mItems held at the first call.
        if (mFilter == null) {
            mFilter = new CustomFilter(mItems, this);
        }

        return mFilter;
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_list_child, null);
        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder customViewHolder, final int selectedItem) {

        // Declared final so the click listener created below can capture it.
        final YondooResultModel yondooResultModel = mItems.get(selectedItem);

        // Each title supplies its own CDN prefix, joined with the fixed "/t/p/w780" segment and
        // its poster path.
        Glide.with(mContext)
                .load(yondooResultModel.getPosterCDN() + "/t/p/w780" + yondooResultModel.getPosterPath())
                .into(customViewHolder.appImage);

        customViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bundle is filled before the branch, but only the details launch in the else
                // branch uses it.
                Bundle bundle = new Bundle();
                bundle.putParcelable("DATA", yondooResultModel);

                // An item whose primary index equals the last position of the list shown now gets
                // special handling: it launches the provider instead of the details screen. The
                // titles of a genre-filtered row are Home's carousel items, which hold no service
                // tile, so they always open their details.
                if (yondooResultModel.getPrimaryIndex() == getItemCount() - 1 && !unnamed.HomeFragment.carouselItems.contains(yondooResultModel)) {
                    String providerString = yondooResultModel.getServiceTitle();


                    Log.e(TAG, "onClick: LastItemClicked provider=" + providerString);

                    // Html.fromHtml turns entities and tags in the service title into plain text,
                    // so a provider stored as HTML is compared and looked up by its visible text.
                    String provider = String.valueOf(Html.fromHtml(providerString));
                    Log.e("PAnvi", ": " + provider + " Data=" + yondooResultModel.getVideo());

                    // For the "npr" provider (any case), the entry just before this one goes to
                    // findFavoriteList. With 5 items, tapping index 4 sends item 3; a lone tile
                    // sends itself (same provider and CDN, which is all the list reads).
                    if (provider.equalsIgnoreCase("npr")) {
                        int newRefPos = Math.max(yondooResultModel.getPrimaryIndex() - 1, 0);
                        YondooResultModel resultModel = mItems.get(newRefPos);
                        Log.e("PKB", "onClicked: yondooResultModel=" + resultModel.getId() + " - " + resultModel.getTitle());
                        mContext.findFavoriteList(resultModel);

                    } else {
                        // The decoded provider name is the lookup key. With no matching app model,
                        // a short toast shows the name and nothing is opened.
                        ApplicationAppModel appModelData = MyApplication.fetchAppModel(provider);
                        if (appModelData != null) {
                            mContext.openApplication(appModelData, yondooResultModel.getVideo());
                        } else {
                            Toast.makeText(mContext, provider, Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, DetailsActivity.class).putExtras(bundle));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds.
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
        HomeChildAdapter adapter;
        List<YondooResultModel> mFilterList;

        public CustomFilter(List<YondooResultModel> filterList, HomeChildAdapter adapter) {
            this.adapter = adapter;
            this.mFilterList = filterList;
        }

        @Override
        @NonNull
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();

            // A null or empty query restores the base list. Otherwise each title is upper-cased
            // and kept if it contains the upper-cased query, so "top" matches "Topaz" and "Stop".
            if (constraint != null && constraint.length() > 0) {
                String filterPattern = constraint.toString().toUpperCase();
                List<YondooResultModel> mFilteredList = new ArrayList<>();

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
            // The cast holds in both branches: the filtered list is an ArrayList, and the base
            // list came from the constructor's ArrayList.
            mItems = (ArrayList<YondooResultModel>) filterResults.values;

            // Every row is rebound, because filtering can change any position.
            adapter.notifyDataSetChanged();
        }
    }
}
