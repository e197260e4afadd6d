/*
 * Binds PlaylistMetadata items to poster-and-caption cards and handles drag reordering through
 * onRowMoved, onRowSelected and onRowClear. Taps and drops go to listener, which may be null.
 * Positions are read from the holder when the event happens, so they follow moves made after the
 * card was bound. During a drag, items is reordered one step at a time, and the dropped item's id
 * is reported when the drag ends.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.StartDragListener;
import com.welvetro.mobile.model.welvetro.PlaylistMetadata;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The playback screen's up-next list (card_coming_up_list: poster and caption), the newer form of
 * adapter/UpComingAdapter. The screen fills items itself. In the favourites list the cards can be
 * dragged (ItemTouchCallback); a dropped card is reported with its id.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.CardHolder> {

    public final MasterActivity activity;
    public final String posterPrefix;
    public final StartDragListener dragListener;
    public final boolean isFavoriteList;
    public final ArrayList<PlaylistMetadata> items = new ArrayList<>();
    public PlaylistItemListener listener;

    public PlaylistAdapter(MasterActivity activity, String posterPrefix, StartDragListener dragListener, boolean isFavoriteList) {
        this.activity = activity;
        this.posterPrefix = posterPrefix;
        this.dragListener = dragListener;
        this.isFavoriteList = isFavoriteList;
    }

    public static final class CardHolder extends RecyclerView.ViewHolder {
        final ImageView itemImage;
        final TextView cardTitle;

        CardHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.itemImage);
            cardTitle = itemView.findViewById(R.id.cardTitle);
        }
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_coming_up_list, parent, false));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        PlaylistMetadata item = items.get(position);
        // The URL is plain string concatenation, so the prefix must carry any separator: prefix
        // "x/" and path "a.jpg" give "x/a.jpg".
        ImageLoader.load(holder.itemView.getContext(), posterPrefix + item.getPosterPath(), holder.itemImage);
        holder.cardTitle.setText(item.getCaption());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time instead of using the bound position, because
            // drags move cards without rebinding them. NO_POSITION is skipped, since there is then
            // no item to report.
            int at = holder.getBindingAdapterPosition();
            if (listener != null && at != RecyclerView.NO_POSITION) {
                listener.onClick(at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A card dragged over another: the list order follows. */
    public void onRowMoved(int fromPosition, int toPosition) {
        // Adjacent swaps shift every item between the two positions by one, which matches
        // notifyItemMoved. Moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /** A card picked up: tinted while it is dragged. */
    public void onRowSelected(RecyclerView.ViewHolder holder) {
        // The colour is black at alpha 0x30, a light translucent shade.
        holder.itemView.setBackgroundColor(Color.parseColor("#30000000"));
    }

    /** A card dropped: the tint goes and the screen hears which title moved. */
    public void onRowClear(RecyclerView.ViewHolder holder, boolean moved) {
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // This is the holder's position after all moves, so the id belongs to the dropped card
        // itself. Nothing is reported when the drag ended without a move.
        int position = holder.getBindingAdapterPosition();
        if (moved && listener != null && position != RecyclerView.NO_POSITION) {
            listener.reorderList(items.get(position).getId());
        }
    }
}
