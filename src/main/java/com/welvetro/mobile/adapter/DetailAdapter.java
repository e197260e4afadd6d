/*
 * Builds the vertical list of section rows on a title's detail screen, where each row shows either
 * an ad container or a heading, a horizontal child list and a "more" icon. Two parallel lists are
 * read at the same position: recyclerViewItems supplies the data and headerList says which section
 * that position draws (0 cast, 1 similar titles, 2 recommendations). For a section row,
 * onBindViewHolder picks the matching child adapter, styles the heading from the app-wide style
 * model, and wires the more icon to open DetailsMoreActivity with that section's full list. The
 * shared YondooResultModel is handed to every child adapter and to every screen launched from
 * here.
 */
package com.welvetro.mobile.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsMoreActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.model.RecyclerViewItem;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleMovieMoreInfo;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooDetailCastCrew;
import com.welvetro.mobile.model.welvetro.YondooDetailModel;
import com.welvetro.mobile.model.welvetro.YondooDetailRecommendation;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;
import java.util.List;

public class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data; it may be null, in which case getItemCount reports zero rows.
     */
    private final List<RecyclerViewItem> recyclerViewItems;
    private final MasterActivity mContext;
    /**
     * Section code per row, indexed by the same position as recyclerViewItems, so it must hold at
     * least as many entries as that list or the lookup in onBindViewHolder throws.
     */
    private final List<Integer> headerList;

    /**
     * Ad row type; its value 0 is also what RecyclerView.Adapter's default getItemViewType
     * returns, so any item that is not a YondooDetailModel is inflated as an ad row.
     */
    private static final int AD_ITEM = 0;
    private static final int MODEL_ITEM = 1;
    /**
     * Passed unchanged to each child adapter and put under "CDATA" when a section's more screen is
     * opened.
     */
    private final YondooResultModel yondooResultModel;

    public DetailAdapter(MasterActivity context, List<RecyclerViewItem> recyclerViewItems,
                         List<Integer> homeSectionList, YondooResultModel yondooData) {
        this.mContext = context;
        this.recyclerViewItems = recyclerViewItems;
        this.headerList = homeSectionList;
        this.yondooResultModel = yondooData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType yields only MODEL_ITEM or the default 0, so one of the two branches
        // below sets the holder.
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        View vertical;
        if (viewType == AD_ITEM) {
            vertical = inflater.inflate(R.layout.card_adview_item, viewGroup, false);
            viewHolder = new AdRowHolder(vertical);
        } else if (viewType == MODEL_ITEM) {
            vertical = inflater.inflate(R.layout.card_home_list_item, viewGroup, false);
            viewHolder = new ItemRowHolder(vertical);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Ad rows get their container from the layout, but nothing is bound into it here.
        if (viewHolder instanceof AdRowHolder) {
            AdRowHolder holder = (AdRowHolder) viewHolder;
        } else if (viewHolder instanceof ItemRowHolder) {
            final ItemRowHolder holder = (ItemRowHolder) viewHolder;

            RecyclerViewItem recyclerViewItem = recyclerViewItems.get(i);
            // 0: cast, 1: similar titles, 2: recommendations
            int sectionType = headerList.get(i);

            if (recyclerViewItem instanceof YondooDetailModel) {
                if (sectionType == 0) {
                    // Flattens the cast of every cast-crew group into one list in group order; for
                    // example groups holding 3 and 2 people give a 5-item row. The more-icon
                    // listener below captures this same list.
                    ArrayList<YondooDetailCast> mCastRow = new ArrayList<>();

                    List<YondooDetailCastCrew> mCastCrewsRow = ((YondooDetailModel) recyclerViewItem).getCastCrew();
                    for (YondooDetailCastCrew castCrew : mCastCrewsRow) {
                        List<YondooDetailCast> castPeople = castCrew.getCast();
                        for (YondooDetailCast person : castPeople) {
                            mCastRow.add(person);
                        }
                    }

                    // With no cast the heading and child list are left untouched, so a recycled
                    // holder keeps what it last showed; the more listener is attached either way.
                    if (mCastRow.size() > 0) {
                        // Bold white heading written as HTML and rendered through Html.fromHtml.
                        String sectionTitle = "<b><font color=#ffffff>Top Billed Cast</font></b>";
                        holder.itemTitle.setText(Html.fromHtml(sectionTitle));
                        // The mobile size is applied first and then replaced by the tablet size on
                        // tablets, and the font family is set last. Without a style model or its
                        // more-info block the heading keeps the layout's defaults.
                        if (MyApplication.getStyleModel() != null) {
                            StyleModel mStyleModel = MyApplication.getStyleModel();
                            if (mStyleModel.getMovieMoreInfo() != null) {
                                StyleMovieMoreInfo styleAppearance = mStyleModel.getMovieMoreInfo();
                                mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsMobileFontSize());
                                if (mContext.isTabletDevice)
                                    mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsTabletFontSize());
                                mContext.getCustomFont(holder.itemTitle, styleAppearance.getBottomHeadingsFontFamily());
                            }
                        }

                        DetailCastAdapter itemListDataAdapter =
                                new DetailCastAdapter(mContext, mCastRow, yondooResultModel);

                        // A horizontal grid with one span lays the child items out as a single
                        // scrolling row.
                        holder.mRecyclerChildItem.setLayoutManager(new GridLayoutManager(mContext,
                                1, GridLayoutManager.HORIZONTAL, false));
                        holder.mRecyclerChildItem.setItemAnimator(new DefaultItemAnimator());
                        holder.mRecyclerChildItem.setHasFixedSize(true);
                        // A recycled holder already carries its spacing decoration; adding another
                        // on every rebind would stack the gaps.
                        if (holder.mRecyclerChildItem.getItemDecorationCount() == 0)
                            holder.mRecyclerChildItem.addItemDecoration(new SpaceItemDecoration());
                        // Each bind that reaches here installs a new child adapter built from the
                        // current item's list.
                        holder.mRecyclerChildItem.setAdapter(itemListDataAdapter);
                    }

                    // Sends the flattened cast under "DATA" and the shared model under "CDATA",
                    // with request code 13, the same code DetailCastAdapter uses when it is not
                    // hosted in DetailsMoreActivity.
                    holder.itemMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("TITLE", "Top Billed Cast");
                            mBundle.putParcelableArrayList("DATA", mCastRow);
                            mBundle.putParcelable("CDATA", yondooResultModel);
                            Intent mIntent = new Intent(mContext, DetailsMoreActivity.class);
                            mContext.startActivityForResult(mIntent.putExtras(mBundle), 13);
                        }
                    });
                }

                if (sectionType == 1) {
                    YondooDetailModel detailModel = (YondooDetailModel) recyclerViewItem;
                    // The similar list is handed to the child adapter as returned by the model.
                    if (detailModel.getSimilar().size() > 0) {
                        String sectionTitle = "<b><font color=#ffffff>More Like This</font></b>";
                        holder.itemTitle.setText(Html.fromHtml(sectionTitle));
                        if (MyApplication.getStyleModel() != null) {
                            StyleModel mStyleModel = MyApplication.getStyleModel();
                            if (mStyleModel.getMovieMoreInfo() != null) {
                                StyleMovieMoreInfo styleAppearance = mStyleModel.getMovieMoreInfo();
                                mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsMobileFontSize());
                                if (mContext.isTabletDevice)
                                    mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsTabletFontSize());
                                mContext.getCustomFont(holder.itemTitle, styleAppearance.getBottomHeadingsFontFamily());
                            }
                        }

                        DetailSimilarAdapter itemListDataAdapter =
                                new DetailSimilarAdapter(mContext, detailModel.getSimilar(), yondooResultModel);

                        holder.mRecyclerChildItem.setLayoutManager(new GridLayoutManager(mContext,
                                1, GridLayoutManager.HORIZONTAL, false));
                        holder.mRecyclerChildItem.setItemAnimator(new DefaultItemAnimator());
                        holder.mRecyclerChildItem.setHasFixedSize(true);
                        if (holder.mRecyclerChildItem.getItemDecorationCount() == 0)
                            holder.mRecyclerChildItem.addItemDecoration(new SpaceItemDecoration());
                        holder.mRecyclerChildItem.setAdapter(itemListDataAdapter);
                    }

                    // Reads the similar list from the item again at click time rather than
                    // capturing it at bind time.
                    holder.itemMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("TITLE", "More Like This");
                            mBundle.putParcelableArrayList("DATA", ((YondooDetailModel) recyclerViewItem).getSimilar());
                            mBundle.putParcelable("CDATA", yondooResultModel);
                            Intent mIntent = new Intent(mContext, DetailsMoreActivity.class);
                            mContext.startActivityForResult(mIntent.putExtras(mBundle), 13);
                        }
                    });
                }

                if (sectionType == 2) {
                    // Recommendations go to DetailRecommendationAdapter, which draws them as
                    // landscape backdrops.
                    ArrayList<YondooDetailRecommendation> mRecommendations = ((YondooDetailModel) recyclerViewItem).getRecommendations();
                    if (mRecommendations.size() > 0) {
                        String sectionTitle = "<b><font color=#ffffff>Recommendations</font></b>";
                        holder.itemTitle.setText(Html.fromHtml(sectionTitle));
                        if (MyApplication.getStyleModel() != null) {
                            StyleModel mStyleModel = MyApplication.getStyleModel();
                            if (mStyleModel.getMovieMoreInfo() != null) {
                                StyleMovieMoreInfo styleAppearance = mStyleModel.getMovieMoreInfo();
                                mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsMobileFontSize());
                                if (mContext.isTabletDevice)
                                    mContext.getCustomFontSize(holder.itemTitle, styleAppearance.getBottomHeadingsTabletFontSize());
                                mContext.getCustomFont(holder.itemTitle, styleAppearance.getBottomHeadingsFontFamily());
                            }
                        }

                        DetailRecommendationAdapter itemListDataAdapter =
                                new DetailRecommendationAdapter(mContext, mRecommendations, yondooResultModel);

                        holder.mRecyclerChildItem.setLayoutManager(new GridLayoutManager(mContext,
                                1, GridLayoutManager.HORIZONTAL, false));
                        holder.mRecyclerChildItem.setItemAnimator(new DefaultItemAnimator());
                        holder.mRecyclerChildItem.setHasFixedSize(true);
                        if (holder.mRecyclerChildItem.getItemDecorationCount() == 0)
                            holder.mRecyclerChildItem.addItemDecoration(new SpaceItemDecoration());
                        holder.mRecyclerChildItem.setAdapter(itemListDataAdapter);
                    }

                    // Same launch as the other sections, with the recommendations under "DATA".
                    holder.itemMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle mBundle = new Bundle();
                            mBundle.putString("TITLE", "Recommendations");
                            mBundle.putParcelableArrayList("DATA", ((YondooDetailModel) recyclerViewItem).getRecommendations());
                            mBundle.putParcelable("CDATA", yondooResultModel);
                            Intent mIntent = new Intent(mContext, DetailsMoreActivity.class);
                            mContext.startActivityForResult(mIntent.putExtras(mBundle), 13);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the view type; headerList plays no part here.
        final RecyclerViewItem recyclerViewItem = recyclerViewItems.get(position);
        if (recyclerViewItem instanceof YondooDetailModel) {
            return MODEL_ITEM;
        }
        // The inherited implementation returns 0, which equals AD_ITEM.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return (recyclerViewItems == null) ? 0 : recyclerViewItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id.
        return position;
    }

    /**
     * Holds the heading, child RecyclerView and more icon of one section row, looked up once when
     * the row is inflated.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {
        protected LinearLayout linearSectionItem;
        protected TextView itemTitle;
        protected RecyclerView mRecyclerChildItem;
        protected ImageView itemMore;

        public ItemRowHolder(View view) {
            super(view);
            linearSectionItem = view.findViewById(R.id.linearSectionItem);
            itemTitle = view.findViewById(R.id.itemTitle);
            itemMore = view.findViewById(R.id.itemMore);
            mRecyclerChildItem = view.findViewById(R.id.recycler_childItem);
        }
    }

    /**
     * Holds the frame that an ad row's content would be placed in.
     */
    public static class AdRowHolder extends RecyclerView.ViewHolder {
        protected FrameLayout adsContainer;

        public AdRowHolder(View view) {
            super(view);
            adsContainer = view.findViewById(R.id.adsContainer);
        }
    }

}
