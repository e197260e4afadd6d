/*
 * Holds one channel row's logo, title and nested list views; the constructor leaves all three
 * fields null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelRowViewHolder extends RecyclerView.ViewHolder {
    public ImageView logoView;
    public TextView titleView;
    public RecyclerView recyclerView;

    public ChannelRowViewHolder(View view) {
        super(view);
    }
}
