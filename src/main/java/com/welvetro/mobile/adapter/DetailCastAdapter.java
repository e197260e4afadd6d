/*
 * Shows one row of cast profile images, each loaded with Glide from the shared poster CDN, and
 * opens a person's details on tap. Items live in mItems; a lazily built CustomFilter can swap that
 * list for a name-matched subset and redraw the row. The launch depends on the hosting activity:
 * inside DetailsMoreActivity the details screen is started plainly, elsewhere it is started for a
 * result with code 13.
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
import com.welvetro.mobile.activities.CastDetailsActivity;
import com.welvetro.mobile.activities.DetailsMoreActivity;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;
import java.util.List;

public class DetailCastAdapter extends RecyclerView.Adapter<DetailCastAdapter.CustomViewHolder> implements Filterable {
    private static final String TAG = "DetailCastAdapter";
    private CustomFilter mFilter;
    private final Activity mContext;
    private List<YondooDetailCast> mItems;
    private final YondooResultModel yondooResultModel;

    public DetailCastAdapter(final Activity context,
                             final List<YondooDetailCast> item,
                             final YondooResultModel yondooResultModel) {

        this.mContext = context;
        this.mItems = item;
        this.yondooResultModel = yondooResultModel;
    }

    /**
     * Created on the first call only; it keeps the list held at that moment, so every later filter
     * pass searches that original list rather than the last filtered result.
     */
    public Filter getFilter() {

        if (mFilter == null) {

            mFilter = new CustomFilter(mItems, DetailCastAdapter.this);
        }

        return mFilter;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_home_list_child, null);
        CustomViewHolder holder = new CustomViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder viewHolder, final int selectedItem) {

        final YondooDetailCast feedItem = mItems.get(selectedItem);
        // The URL is the CDN base, the fixed "/t/p/w780" segment and the person's profile path,
        // joined as plain strings.
        Glide.with(mContext).load(yondooResultModel.getPosterCDN() + "/t/p/w780" + feedItem.getProfilePath()).into(viewHolder.appImage);
        viewHolder.itemView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The person goes under "CDATA" and the result model under "DATA", the reverse of the
            // keys DetailAdapter uses for its more screen.
            bundle.putParcelable("CDATA", feedItem);
            bundle.putParcelable("DATA", yondooResultModel);
            Intent intent = new Intent(mContext, CastDetailsActivity.class).putExtras(bundle);
            if (mContext instanceof DetailsMoreActivity) {
                mContext.startActivity(intent);
            } else {
                mContext.startActivityForResult(intent, 13);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null != mItems ? mItems.size() : 0);
    }

    public class CustomFilter extends Filter {

        DetailCastAdapter adapter;
        List<YondooDetailCast> mFilterList;

        public CustomFilter(List<YondooDetailCast> filterList, DetailCastAdapter adapter) {
            this.adapter = adapter;
            this.mFilterList = filterList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results = new FilterResults();

            // Filter runs this on a worker thread. Matching is a case-insensitive substring test
            // on the name: "an" becomes "AN" and keeps "Ana" and "Dan" but drops "Bo".
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                List<YondooDetailCast> filteredItem = new ArrayList<>();

                for (int i = 0; i < mFilterList.size(); i++) {
                    if (mFilterList.get(i).getName().toUpperCase().contains(constraint)) {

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

            // Filter calls this on the UI thread; swapping mItems and notifying redraws the row
            // from the new list.
            mItems = (List<YondooDetailCast>) results.values;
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
