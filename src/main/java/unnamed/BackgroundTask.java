package unnamed;

import android.os.Handler;
import android.view.View;

import com.welvetro.mobile.adapter.SearchAdapter;
import com.welvetro.mobile.model.search.SearchResult;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work; kind selects it.
 * Kind 4 (Search): the default search list is built from the Home titles
 * (HomeFragment.carouselItems) and shown on the main thread.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Handler handler;

    public BackgroundTask(int kind, Object target, Handler handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                SearchFragment fragment = (SearchFragment) target;
                List<SearchResult> list = new ArrayList<>();
                String posterCdn = "";
                for (Object item : new ArrayList<Object>(HomeFragment.carouselItems)) {
                    YondooResultModel data = (YondooResultModel) item;
                    SearchResult result = new SearchResult();
                    result.setId(String.valueOf(data.getId()));
                    result.setTitle(data.getTitle());
                    posterCdn = data.getPosterCDN();
                    result.setPoster_cdn(data.getPosterCDN());
                    result.setRating(data.getRating());
                    result.setRuntime(data.getRuntime());
                    result.setGenreIds(data.getGenreIds());
                    result.setProvider(data.getServiceTitle() == null ? "" : data.getServiceTitle().toLowerCase());
                    result.setProviderId("");
                    result.setPosterPath(data.getPosterPath());
                    result.setOverview(data.getOverview());
                    result.setYoutube_key(data.getYoutubeKey());
                    list.add(result);
                }
                final String cdn = posterCdn;
                handler.post(() -> {
                    if (fragment.getView() == null) {
                        return;
                    }
                    fragment.progressBar.setVisibility(View.INVISIBLE);
                    if (list.size() > 0) {
                        fragment.notFoundLayout.setVisibility(View.GONE);
                        fragment.searchResultContainer.setVisibility(View.VISIBLE);
                        fragment.searchAdapter = new SearchAdapter(fragment.mainActivity, list, cdn);
                        fragment.moviesRecycler.setAdapter(fragment.searchAdapter);
                        fragment.searchAdapter.notifyDataSetChanged();
                    }
                });
                break;
            }
            default:
                break;
        }
    }
}
