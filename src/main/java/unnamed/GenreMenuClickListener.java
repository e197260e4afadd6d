/*
 * Rebuilds the Home rows for the picked genre in one pass over the static carousel list. A group
 * is cut each time the service title differs from the group's first title, each group keeps only
 * the titles that match, and the resulting headers go into a new adapter set on the Home recycler.
 * Grouping follows list order, so the same service in two separate runs becomes two rows.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.RecyclerViewItem;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;

/**
 * The Home genre menu: shows the chosen genre on the label and rebuilds the rows from
 * HomeFragment.carouselItems, keeping the titles of that genre ("All" keeps every title). Titles
 * that follow one another with the same service form one row.
 */
public final class GenreMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final HomeFragment fragment;

    public GenreMenuClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        String genre = menuItem.getTitle().toString();
        if (genre.equals("All"))
            fragment.allGenresText.setText("All Genres");
        else
            fragment.allGenresText.setText(genre);

        int genreId = MyApplication.getGenreId(genre);
        AppLog.debug("Genre Id:" + genreId + " ==>" + genre);
        ArrayList<RecyclerViewItem> headers = new ArrayList<>();
        ArrayList<YondooResultModel> row = new ArrayList<>();
        YondooResultModel first = null;
        for (Object item : HomeFragment.carouselItems) {
            YondooResultModel result = (YondooResultModel) item;
            // A title outside the genre still opens a new group here, because the genre filter
            // runs after this check; such a group may stay empty, and addRow then drops it.
            if (first == null || !result.getServiceTitle().equals(first.getServiceTitle())) {
                addRow(headers, first, row);
                row = new ArrayList<>();
                first = result;
            }
            // -1 is "All": every title is kept.
            if (genreId == -1 || result.isGenreMatched(genreId)) {
                row.add(result);
            }
        }
        // Adds the last group, which the loop never closes.
        addRow(headers, first, row);

        RecyclerAdapter recyclerAdapter = new RecyclerAdapter(fragment.activity, headers);
        fragment.homeRecycler.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        return false;
    }

    private void addRow(ArrayList<RecyclerViewItem> headers, YondooResultModel first, ArrayList<YondooResultModel> row) {
        // Skips empty groups, and the null first of an empty carousel. For example, with A1 drama,
        // A2 comedy, B1 drama and the genre comedy, only A with [A2] becomes a row.
        if (first != null && row.size() > 0) {
            headers.add(new WelvetroHeader(fragment.getString(R.string.most_popular_on) + first.getServiceTitle()
                    + fragment.getString(R.string.free_access_header), row, first.getProvider(), first.isFavorite(), first.isDirectPlay()));
        }
    }
}
