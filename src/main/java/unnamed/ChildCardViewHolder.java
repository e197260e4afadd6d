/*
 * Wraps a poster card's item view for RecyclerView; the constructor sets no image, so imageView
 * stays null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a poster card (card_home_list_child).
 */
public final class ChildCardViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ChildCardViewHolder(View itemView) {
        super(itemView);
    }
}
