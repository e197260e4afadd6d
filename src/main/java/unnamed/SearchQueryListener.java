package unnamed;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * The search box's query listener: typing shows the spinner and searches once the query has been
 * unchanged for a second; submitting searches at once. An empty query goes back to the default
 * list.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public static final long SEARCH_DELAY_MS = 1000;
    public final SearchFragment fragment;
    public String query = "";

    public SearchQueryListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    private final Runnable delayedSearch = new Runnable() {
        @Override
        public void run() {
            fragment.performSearch(query);
        }
    };

    @Override
    public boolean onQueryTextSubmit(String s) {
        fragment.handler.removeCallbacks(delayedSearch);
        fragment.performSearch(s);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        fragment.handler.removeCallbacks(delayedSearch);
        if (!TextUtils.isEmpty(s) && !s.equals("nil")) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            query = s;
            fragment.handler.postDelayed(delayedSearch, SEARCH_DELAY_MS);
        } else {
            fragment.performSearch(s);
        }
        return false;
    }
}
