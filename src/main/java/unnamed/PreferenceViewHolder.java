/*
 * Holds one preference row for a RecyclerView, caching child views by id in a SparseArray that is
 * pre-filled at construction with the title, summary, icon and two icon-frame ids. It also keeps
 * the row's background and title colors as they were when the holder was built.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;

public final class PreferenceViewHolder extends RecyclerView.ViewHolder {
    public final Drawable background;
    public boolean dividerVisible;
    public ColorStateList titleColors;
    public boolean enabled;
    /**
     * Values may be null when a row lacks a view; get then returns null, so findCachedView
     * searches again and caches only views it finds.
     */
    public final SparseArray viewCache = new SparseArray(4);

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        TextView titleView = (TextView) itemView.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, titleView);
        viewCache.put(android.R.id.summary, itemView.findViewById(android.R.id.summary));
        viewCache.put(android.R.id.icon, itemView.findViewById(android.R.id.icon));
        viewCache.put(R.id.icon_frame, itemView.findViewById(R.id.icon_frame));
        View iconFrame = itemView.findViewById(android.R.id.icon_frame);
        viewCache.put(android.R.id.icon_frame, iconFrame);
        background = itemView.getBackground();
        if (titleView != null) {
            titleColors = titleView.getTextColors();
        }
    }

    /**
     * Lookups that miss are not cached, so an absent id is searched on every call.
     */
    public final View findCachedView(int id) {
        View view = (View) viewCache.get(id);
        if (view != null) {
            return view;
        }
        View lookedUp = itemView.findViewById(id);
        if (lookedUp != null) {
            viewCache.put(id, lookedUp);
        }
        return lookedUp;
    }
}
