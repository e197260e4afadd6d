package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one cell of the guide's date bar (tv_guide_timebar_item).
 */
public final class TimebarViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView label;

    public TimebarViewHolder(View itemView) {
        super(itemView);
    }
}
