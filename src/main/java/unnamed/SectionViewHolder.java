package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one Home row (card_home_list_item): its title, its "more" arrow and its poster list.
 */
public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public View logoView;
    public RecyclerView recyclerView;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
