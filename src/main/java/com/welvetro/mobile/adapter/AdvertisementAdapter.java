/*
 * Pages a ViewPager through a list of YondooResultModel items, inflating one card per page and
 * loading its image with Glide from a URL built from the item's CDN base and an image path. Each
 * card carries its item as a view tag, and a tap hands that item to the listener set through
 * setOnPosterClickListener, if one is set. The card view itself is the page key, so
 * isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.welvetro.mobile.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.List;

public class AdvertisementAdapter extends PagerAdapter {

    /**
     * An Activity rather than a plain Context because its layout inflater is used to build each
     * card.
     */
    private final Activity mContext;
    /**
     * Read directly by getCount and instantiateItem, so changes to this list only show after the
     * pager is told the data changed.
     */
    private final List<YondooResultModel> mItems;
    /**
     * Stays null until set; taps before that are ignored.
     */
    private OnPosterClickListener onPosterClickListener;

    public interface OnPosterClickListener {
        void onPosterClick(YondooResultModel item);
    }

    public AdvertisementAdapter(Activity context, List<YondooResultModel> items) {

        mContext = context;
        mItems = items;
    }

    public YondooResultModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false so it gets the container's layout params, then added by
        // hand because the pager expects instantiateItem to add its own view.
        CardView itemView = (CardView) mContext.getLayoutInflater().inflate(R.layout.card_advertisement_item, container, false);
        container.addView(itemView);
        ImageView view = (ImageView) itemView.findViewById(R.id.advertisementImage);
        YondooResultModel advertisementModel = mItems.get(position);
        // Phones always load the poster with w780; tablets switch to the backdrop with w1280 only
        // in landscape, and use the phone URL in portrait.
        boolean tablet = mContext.getResources().getBoolean(R.bool.isTablet);
        if (!tablet) {
            Glide.with(mContext).load(advertisementModel.getPosterCDN() + "/t/p/w780" + advertisementModel.getPosterPath()).into(view);
        } else {
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                Glide.with(mContext).load(advertisementModel.getPosterCDN() + "/t/p/w1280" + advertisementModel.getBackdropPath()).into(view);
            } else {
                Glide.with(mContext).load(advertisementModel.getPosterCDN() + "/t/p/w780" + advertisementModel.getPosterPath()).into(view);
            }
        }
        // The item is kept on the view so the click handler reads it from the tapped view instead
        // of capturing the position.
        itemView.setTag(mItems.get(position));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YondooResultModel item = (YondooResultModel) v.getTag();
                if (onPosterClickListener != null) {
                    onPosterClickListener.onPosterClick(item);
                }
            }
        });
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnPosterClickListener(OnPosterClickListener onPosterClickListener) {
        this.onPosterClickListener = onPosterClickListener;
    }
}
