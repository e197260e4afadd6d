package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.model.search.SearchModel;

import retrofit2.Call;

/**
 * The answer to a search of the Search screen (TaskRunnable tag 26): the results, or the
 * no-results text with the query, are shown on the handler's thread (TaskRunnable tag 28). A
 * cancelled search (a newer one replaced it) shows nothing; another failure hides the progress and
 * shows the error.
 */
public final class SearchResponseHandler implements ApiCallback {
    public final SearchFragment fragment;
    final Handler handler;
    final String query;
    final Call<String> call;

    public SearchResponseHandler(SearchFragment fragment, Handler handler, String query, Call<String> call) {
        this.fragment = fragment;
        this.handler = handler;
        this.query = query;
        this.call = call;
    }

    @Override
    public void onSuccess(String response) {
        try {
            SearchModel searchModel = new Gson().fromJson(response, SearchModel.class);
            if (searchModel != null && searchModel.getResults() != null) {
                handler.post(new TaskRunnable(this, searchModel, query, 28));
                return;
            }
        } catch (Exception e) {
            CrashReporter.report(call.request().url().toString(), e);
        }
        onFailure("Search data not found.");
    }

    @Override
    public void onFailure(String message) {
        if (call.isCanceled()) {
            return;
        }
        handler.post(() -> {
            if (fragment.progressView != null) {
                fragment.progressView.setVisibility(View.INVISIBLE);
            }
            if (fragment.activity != null) {
                fragment.activity.handleAPIFailure(message);
            }
        });
    }
}
