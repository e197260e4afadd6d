package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an ad slot row (card_adview_item); it is left unbound.
 */
public final class AdSectionViewHolder extends RecyclerView.ViewHolder {
    public AdSectionViewHolder(View itemView) {
        super(itemView);
    }
}
