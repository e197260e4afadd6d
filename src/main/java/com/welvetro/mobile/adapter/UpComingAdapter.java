/*
 * Holds an ordered list of playlist entries, each shown with a poster loaded from a CDN prefix and
 * a caption. A tap passes the row's position to a listener set through setUpCommingClickListener.
 * The class implements ItemMoveCallback's contract, so a drag helper can reorder rows through
 * onRowMoved and tint a row while it is dragged. The list is owned here and filled with addItem or
 * addAll.
 */
package com.welvetro.mobile.adapter;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.ItemMoveCallback;
import com.welvetro.mobile.comman.StartDragListener;
import com.welvetro.mobile.model.welvetro.PlaylistMetadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UpComingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

    private static final int AD_ITEM = 0;
    private static final int MODEL_TEIM = 1;
    private final MasterActivity mContext;
    /**
     * Final and owned by the adapter. addAll copies the entries in after clearing, so later
     * changes to the caller's list do not appear here.
     */
    private final List<PlaylistMetadata> playlistMetadataList = new ArrayList<>();
    private final StartDragListener mStartDragListener;
    private UpCommingClickListener upCommingClickListener;
    private String POSTER_CDN = "";
    boolean isFavoriteList = false;

    public UpComingAdapter(MasterActivity context, String PosterCdn, StartDragListener startDragListener, boolean isFavorite) {
        this.mContext = context;
        this.POSTER_CDN = PosterCdn;
        mStartDragListener = startDragListener;
        isFavoriteList = isFavorite;
    }

    public void setUpCommingClickListener(UpCommingClickListener upCommingClickListener) {
        this.upCommingClickListener = upCommingClickListener;
    }

    /**
     * Neither this method nor addAll calls a notify method, so RecyclerView sees the change only
     * once one is called.
     */
    public void addItem(PlaylistMetadata playlistMetadata) {
        playlistMetadataList.add(playlistMetadata);
    }

    public void addAll(ArrayList<PlaylistMetadata> change) {
        playlistMetadataList.clear();
        playlistMetadataList.addAll(change);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_coming_up_list, viewGroup, false);
        return new ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder customViewHolder, final int position) {


        ItemRowHolder itemHolder = (ItemRowHolder) customViewHolder;

        final PlaylistMetadata playlistMetadata = playlistMetadataList.get(position);

        // The poster URL is the CDN prefix joined directly to the poster path, with no size
        // segment between them.
        Glide.with(mContext).load(POSTER_CDN + playlistMetadata.getPosterPath()).into(itemHolder.itemImage);
        itemHolder.itemImage.setClickable(false);
        // The tag stores the position at bind time, and the click handler reads it back instead of
        // using the position parameter.
        itemHolder.itemView.setTag(position);
        itemHolder.cardTitle.setText(playlistMetadata.getCaption());

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int position = (int) v.getTag();
                // If no listener is set, a tap does nothing.
                if (upCommingClickListener != null) {
                    upCommingClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == playlistMetadataList ? 0 : playlistMetadataList.size());
    }


    public static class ItemRowHolder extends RecyclerView.ViewHolder {


        protected View itemView;
        protected ImageView itemImage;
        protected TextView cardTitle;


        public ItemRowHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemImage = (ImageView) itemView.findViewById(R.id.itemImage);
            this.cardTitle = (TextView) itemView.findViewById(R.id.cardTitle);
        }
    }


    public interface UpCommingClickListener {
        void onClick(int position);
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps carry the item step by step and shift the rows in between. Moving from 1
        // to 3 swaps (1,2) and then (2,3). The item ends at 3, and the old items at 2 and 3 move
        // up to 1 and 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(playlistMetadataList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(playlistMetadataList, i, i - 1);
            }
        }
        // Reports a single move so RecyclerView can animate it instead of rebinding all rows.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onRowSelected(AppChildAdapter.CustomViewHolder myViewHolder) {
             // The dragged row gets a translucent black background (alpha 0x30), and onRowClear
             // resets it to transparent.
             myViewHolder.itemView.setBackgroundColor(Color.parseColor("#30000000"));
    }

    @Override
    public void onRowClear(AppChildAdapter.CustomViewHolder myViewHolder) {
        myViewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        Log.e("PKB", "onRowClear: ");
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes when the row is moved.
        long id = position;
        return id;
    }
}
