package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The guide's vertical scroll listener: after a scroll to a channel row that was not laid out yet
 * (pendingFocus), the row at focusPosition gets the focus once it is there (ActionRunnable 5).
 */
public final class EpgScrollListener extends RecyclerView.OnScrollListener {
    public final EpgFragment fragment;
    public boolean pendingFocus = false;
    public int focusPosition = -1;

    public EpgScrollListener(EpgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Posted so that the layout has placed the row first.
        recyclerView.post(new ActionRunnable(5, this, recyclerView));
    }
}
