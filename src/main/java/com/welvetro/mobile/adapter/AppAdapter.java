/*
 * Lists app sections as rows, each a title above a horizontal single-row grid of its apps. The
 * apps are shown by an AppChildAdapter that supports drag reordering through an ItemTouchHelper.
 * Binding a row styles its title from the app-wide StyleModel, builds a new child adapter and
 * replaces the row's touch helper. Row 0 is special: its child adapter is published in the static
 * appChildAdapter, and on its first bind its apps are copied into the static favoriteList and its
 * first app is passed to showAppDetails on a new AppsFragment. The static fields are shared by
 * every instance of this adapter.
 */
package com.welvetro.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.ItemMoveCallback;
import com.welvetro.mobile.comman.StartDragListener;
import unnamed.AppsFragment;
import com.welvetro.mobile.model.application.AppHeader;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleMovieMoreInfo;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes; onCreateViewHolder returns null for any other value.
     */
    private static final int AD_ITEM = 0;

    private static final int MODEL_TEIM = 1;
    /**
     * Static, replaced on every bind of row 0 and null until the first one.
     */
    public static AppChildAdapter appChildAdapter;
    /**
     * Static and starts empty; it gains row 0's apps only on the bind where isDataShown is still
     * false.
     */
    public static List<ApplicationAppModel> favoriteList = new ArrayList<>();
    private final MainActivity mContext;
    private final List<AppHeader> appHeaders;
    private ItemTouchHelper touchHelper;
    /**
     * Set after row 0 is first bound, so the one-time copy into favoriteList and the details call
     * run only once per adapter.
     */
    private boolean isDataShown = false;

    public AppAdapter(MainActivity mContext, List<AppHeader> appHeaders) {
        this.appHeaders = appHeaders;
        this.mContext = mContext;
    }

    /**
     * Ids follow positions, so a row's id changes when headers are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (type) {
            case AD_ITEM:
                v = inflater.inflate(R.layout.card_adview_item, parent, false);
                viewHolder = new AdRowHolder(v);
                break;
            case MODEL_TEIM:
                v = inflater.inflate(R.layout.card_app_list_item, parent, false);
                viewHolder = new ItemRowHolder(v);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Ad rows have nothing bound here.
        if (holder instanceof AdRowHolder) {
            AdRowHolder adHolder = (AdRowHolder) holder;
        } else if (holder instanceof ItemRowHolder) {
            final ItemRowHolder itemHolder = (ItemRowHolder) holder;
            AppHeader content = appHeaders.get(position);
            itemHolder.itemTitle.setText(content.getTitle());
            // Any exception while applying fonts only prints a trace, and the title keeps its
            // layout font.
            try {
                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    StyleMovieMoreInfo movieMoreInfo = styleModel.getMovieMoreInfo();
                    if (movieMoreInfo != null) {
                        mContext.getCustomFont(itemHolder.itemTitle, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsFontFamily()));
                        mContext.getCustomFontSize(itemHolder.itemTitle, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsMobileFontSize()));
                        // The tablet size is applied after the mobile size, so on tablets it
                        // overrides it.
                        if (mContext.isTabletDevice){
                            mContext.getCustomFontSize(itemHolder.itemTitle, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsTabletFontSize()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The check comes before isDataShown is set below. For example, if row 0 holds three
            // apps, its first bind adds all three to favoriteList and shows the first one's
            // details, while later rebinds skip this block.
            if (position == 0 && !isDataShown) {
                favoriteList.addAll(content.getAppModelList());
                new AppsFragment().showAppDetails((ApplicationAppModel) content.getAppModelList().get(0));
            }

            // The row's touch helper is read when a drag starts, not here. Each row has its own
            // helper, attached to its own list and moving items in its current child adapter.
            AppChildAdapter childAdapter = new AppChildAdapter(mContext, content.getAppModelList(), position, new StartDragListener() {
                @Override
                public void requestDrag(RecyclerView.ViewHolder viewHolder) {
                    itemHolder.touchHelper.startDrag(viewHolder);
                }
            });
            // Every bind of row 0 sets a fresh child adapter on the row, and appChildAdapter
            // follows it, so favorite updates reach the adapter that is shown.
            if (position == 0) {
                isDataShown = true;
                appChildAdapter = childAdapter;
            }
            // A recycled holder still has the helper from its last bind; detaching it first keeps
            // two helpers, one tied to an old child adapter, from both handling drags on the same
            // list.
            if (itemHolder.touchHelper != null) {
                itemHolder.touchHelper.attachToRecyclerView(null);
            }
            ItemTouchHelper.Callback callback = new ItemMoveCallback(childAdapter);
            itemHolder.touchHelper = new ItemTouchHelper(callback);
            itemHolder.touchHelper.attachToRecyclerView(itemHolder.mRecyclerChildItem);
            // A span count of 1 with horizontal orientation gives one scrolling row of apps.
            itemHolder.mRecyclerChildItem.setLayoutManager(new GridLayoutManager(mContext, 1, RecyclerView.HORIZONTAL, false));
            itemHolder.mRecyclerChildItem.setHasFixedSize(true);
            itemHolder.mRecyclerChildItem.setAdapter(childAdapter);
            childAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any non-null header gives MODEL_TEIM; a null entry falls to the base class, which returns 0,
     * the value of AD_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        if (appHeaders.get(position) instanceof AppHeader)
            return MODEL_TEIM;
        else
            return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null header list shows as zero rows.
        return (appHeaders == null) ? 0 : appHeaders.size();
    }

    /**
     * touchHelper is assigned during binding and kept on the holder so the next bind can detach
     * it.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {

        protected LinearLayout linearSectionItem;
        protected TextView itemTitle;
        protected RecyclerView mRecyclerChildItem;
        protected ItemTouchHelper touchHelper;

        public ItemRowHolder(View itemView) {
            super(itemView);

            linearSectionItem = (LinearLayout) itemView.findViewById(R.id.linearSectionItem);
            itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
            mRecyclerChildItem = (RecyclerView) itemView.findViewById(R.id.recycler_childItem);
        }
    }

    /**
     * Holder for AD_ITEM rows; it only looks up the container view.
     */
    public static class AdRowHolder extends RecyclerView.ViewHolder {

        protected FrameLayout adsContainer;

        public AdRowHolder(View adView) {
            super(adView);
            adsContainer = (FrameLayout) adView.findViewById(R.id.adsContainer);

        }
    }
}
