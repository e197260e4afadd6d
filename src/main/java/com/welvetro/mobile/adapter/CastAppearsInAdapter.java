/*
 * Lists the titles a cast member appears in as poster tiles and opens a title's details when one
 * is tapped. getItemViewType maps entries to MODEL_ITEM rows, and AD_ITEM rows are bound to
 * nothing. A tap builds a minimal result model from the entry. That model is either returned to a
 * hosting DetailsActivity or used to start a new DetailsActivity.
 */
package com.welvetro.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.model.welvetro.CastInfoAppearsIn;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.utils.Logger;

import java.util.List;

public class CastAppearsInAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type values. AD_ITEM equals RecyclerView's default type 0, which getItemViewType falls
     * back to.
     */
    private static final int AD_ITEM = 0;
    private static final int MODEL_ITEM = 1;
    private final List<CastInfoAppearsIn> mItemList;
    private final Activity mContext;
    /**
     * Source model. Only its poster CDN base is used, both for the poster URLs and to pass on to
     * the next details screen.
     */
    private final YondooResultModel yondooResultModels;

    public CastAppearsInAdapter(Activity context, List<CastInfoAppearsIn> itemList, YondooResultModel yondooResultModel) {
        this.mContext = context;
        this.mItemList = itemList;
        this.yondooResultModels = yondooResultModel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // getItemViewType produces only types 0 and 1, so the null fallback is not reached.
        if (viewType == AD_ITEM) {
            View v = inflater.inflate(R.layout.card_adview_item, parent, false);
            vh = new AdRowHolder(v);
        } else if (viewType == MODEL_ITEM) {
            View v = inflater.inflate(R.layout.card_home_list_child, parent, false);
            vh = new ItemRowHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows get no binding here; their holder only exposes adsContainer.
        if (holder instanceof AdRowHolder) {
            AdRowHolder vh = (AdRowHolder) holder;
        } else if (holder instanceof ItemRowHolder) {
            final ItemRowHolder mHolder = (ItemRowHolder) holder;
            final CastInfoAppearsIn castInfoAppearsIn = mItemList.get(position);
            if (castInfoAppearsIn instanceof CastInfoAppearsIn) {
                // The poster URL joins the CDN base, a fixed path segment and the entry's poster
                // path as plain strings.
                Glide.with(mContext).load(yondooResultModels.getPosterCDN() + "/t/p/w780" + castInfoAppearsIn.getPosterPath()).into(mHolder.itemImage);
            }
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle items = new Bundle();
                    YondooResultModel yondooResultModel = new YondooResultModel();
                    yondooResultModel.setId(castInfoAppearsIn.getId());
                    Logger.logd("New Service:" + castInfoAppearsIn.getProvider());
                    yondooResultModel.setServiceTitle(castInfoAppearsIn.getProvider());
                    yondooResultModel.setPosterCDN(yondooResultModels.getPosterCDN());
                    items.putParcelable("DATA", yondooResultModel);
                    // Inside DetailsActivity, the new model is returned as the activity result and
                    // the screen closes. Anywhere else, a new DetailsActivity is started with it.
                    if (mContext instanceof DetailsActivity) {
                        mContext.setResult(Activity.RESULT_OK, new Intent().putExtras(items));
                        mContext.finish();
                    } else {
                        Intent intent = new Intent(mContext, DetailsActivity.class).putExtras(items);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            });

        }
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = mItemList.get(position);
        // A null entry fails instanceof and falls back to type 0, an ad row.
        if (recyclerViewItem instanceof CastInfoAppearsIn) {
            return MODEL_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return (null != mItemList ? mItemList.size() : 0);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever rows shift.
        return position;
    }

    public static class AdRowHolder extends RecyclerView.ViewHolder {
        protected FrameLayout adsContainer;

        public AdRowHolder(View itemView) {
            super(itemView);
            this.adsContainer = itemView.findViewById(R.id.adsContainer);
        }
    }

    public static class ItemRowHolder extends RecyclerView.ViewHolder {
        protected ImageView itemImage;

        public ItemRowHolder(View itemView) {
            super(itemView);
            this.itemImage = itemView.findViewById(R.id.itemImage);
        }
    }
}
