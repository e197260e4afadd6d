/*
 * Builds the home screen as a vertical list of sections, each a titled horizontal row of posters
 * with a "more" button. Each bind of a section gives it a fresh HomeChildAdapter over that
 * section's titles and styles its heading from the app-wide style model. The "more" button opens
 * MoreFragment with the section title and its full list. Entries that are not WelvetroHeader
 * instances get the ad type and an ad row layout, which binding leaves untouched.
 */
package com.welvetro.mobile.adapter;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.fragment.MoreFragment;
import com.welvetro.mobile.model.RecyclerViewItem;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleMovieMoreInfo;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type 0 equals RecyclerView's default view type, so any entry getItemViewType does not
     * recognise lands on the ad layout; type 1 marks a section row.
     */
    private static final int AD_ITEM = 0;
    private static final int MODEL_TEIM = 1;
    private final MainActivity mContext;
    private final List<WelvetroHeader> welvetroHeaders;

    public HomeAdapter(MainActivity context, List<WelvetroHeader> welvetroHeaders) {
        this.mContext = context;
        this.welvetroHeaders = welvetroHeaders;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v;
        // A type other than these two gets no holder from this method.
        if (viewType == AD_ITEM) {
            v = inflater.inflate(R.layout.card_adview_item, viewGroup, false);
            vh = new HomeAdapter.AdRowHolder(v);
        } else if (viewType == MODEL_TEIM) {
            v = inflater.inflate(R.layout.card_home_list_item, viewGroup, false);
            vh = new HomeAdapter.ItemRowHolder(v);
        } else {
            return null;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Ad rows get no binding here; their holder only looks up the container.
        if (holder instanceof HomeAdapter.AdRowHolder) {

            HomeAdapter.AdRowHolder adRowHolder = (HomeAdapter.AdRowHolder) holder;

        } else if (holder instanceof HomeAdapter.ItemRowHolder) {
            HomeAdapter.ItemRowHolder itemRowHolder = (HomeAdapter.ItemRowHolder) holder;
            final WelvetroHeader item = (WelvetroHeader) welvetroHeaders.get(position);

            // A title without a "-" shows an empty second part. Only the first two parts are
            // used: "Drama-Top-10" shows bold white "Drama - " followed by "Top".
            String[] columnArrayforAppName = item.getTitle().split("-");
            String appNameTemp = "<b><font color=#ffffff>" + columnArrayforAppName[0] + " - </font></b> " + (columnArrayforAppName.length > 1 ? columnArrayforAppName[1] : "");

            itemRowHolder.itemTitle.setText(Html.fromHtml(appNameTemp));

            try {
                // The style model may be absent or may lack the movie info block, and either way
                // the heading keeps its default look. Any exception from applying fonts is caught
                // and printed, so the row still binds.
                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    StyleMovieMoreInfo moreInfo = styleModel.getMovieMoreInfo();
                    if (moreInfo != null) {
                        mContext.getCustomFont(itemRowHolder.itemTitle, MasterActivity.checkStringIsNull(moreInfo.getBottomHeadingsFontFamily()));
                        mContext.getCustomFontSize(itemRowHolder.itemTitle, MasterActivity.checkStringIsNull(moreInfo.getBottomHeadingsMobileFontSize()));
                        // The tablet size is applied after the mobile size, so on tablets it
                        // replaces it.
                        if (mContext.isTabletDevice) {
                            mContext.getCustomFontSize(itemRowHolder.itemTitle, MasterActivity.checkStringIsNull(moreInfo.getBottomHeadingsTabletFontSize()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // RecyclerView for Child
            HomeChildAdapter singleItemRecyclerViewAdapter = new HomeChildAdapter(mContext, item.getYondooResultModelList());

            // One span in a horizontal grid gives a single, horizontally scrolling row of posters.
            itemRowHolder.mRecyclerChildItem.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
            itemRowHolder.mRecyclerChildItem.setItemAnimator(new DefaultItemAnimator());
            itemRowHolder.mRecyclerChildItem.setHasFixedSize(true);
            // Holders are recycled, so without this check every rebind would add another
            // decoration and the spacing would keep growing.
            if (itemRowHolder.mRecyclerChildItem.getItemDecorationCount() == 0) {
                itemRowHolder.mRecyclerChildItem.addItemDecoration(new SpaceItemDecoration());
            }
            // A new child adapter is set on each bind, replacing the one from whatever section
            // this holder showed before.
            itemRowHolder.mRecyclerChildItem.setAdapter(singleItemRecyclerViewAdapter);

            // The listener captures the item of this bind. The fragment receives the unsplit title
            // under "TITLE" and the section's whole list under "DATA".
            itemRowHolder.itemMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("TITLE", item.getTitle());
                    bundle.putParcelableArrayList("DATA", item.getYondooResultModelList());

                    MoreFragment fragment = new MoreFragment();
                    fragment.setArguments(bundle);

                    mContext.addFragment(fragment);
                }
            });
        }

    }

    @Override
    public int getItemViewType(int position) {
        RecyclerViewItem recyclerViewItem = welvetroHeaders.get(position);

        // A null entry is not an instance of WelvetroHeader, so it gets the default type and is
        // bound as an ad row.
        if (recyclerViewItem instanceof WelvetroHeader) {
            return MODEL_TEIM;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows.
        return welvetroHeaders == null ? 0 : welvetroHeaders.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list order changes.
        return position;
    }

    /**
     * Holds the heading, the more button and the nested list for one section row.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {
        protected LinearLayout linearSectionItem;
        protected TextView itemTitle;
        protected ImageView itemMore;
        protected RecyclerView mRecyclerChildItem;

        public ItemRowHolder(View view) {
            super(view);
            this.linearSectionItem = view.findViewById(R.id.linearSectionItem);
            this.itemTitle = view.findViewById(R.id.itemTitle);
            this.itemMore = view.findViewById(R.id.itemMore);
            this.mRecyclerChildItem = view.findViewById(R.id.recycler_childItem);
        }
    }

    public static class AdRowHolder extends RecyclerView.ViewHolder {
        protected FrameLayout adsContainer;

        public AdRowHolder(View v) {
            super(v);
            this.adsContainer = v.findViewById(R.id.adsContainer);
        }
    }
}
