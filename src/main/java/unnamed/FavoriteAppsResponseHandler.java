package unnamed;

import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.model.application.FavoriteAppsModel;

import retrofit2.Call;

/**
 * The answer to the favourite-apps request of the Apps screen (TaskRunnable tag 1): the favourites
 * the server returns (or, when it returns none, the ones the screen already had) fill the screen's
 * app list on the handler's thread; a failure hides the loader and shows the error.
 */
public final class FavoriteAppsResponseHandler implements ApiCallback {
    public final AppsFragment screen;
    final Handler handler;
    final FavoriteAppsModel favoriteApps;
    final Call<String> call;
    final int kind;

    public FavoriteAppsResponseHandler(AppsFragment screen, Handler handler, FavoriteAppsModel favoriteApps, Call<String> call, int kind) {
        this.screen = screen;
        this.handler = handler;
        this.favoriteApps = favoriteApps;
        this.call = call;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        FavoriteAppsModel model;
        try {
            model = new Gson().fromJson(response, FavoriteAppsModel.class);
        } catch (Exception e) {
            CrashReporter.report(call.request().url().toString(), e);
            model = null;
        }
        FavoriteAppsModel result = model != null && model.getFavorites() != null ? model : favoriteApps;
        handler.post(() -> screen.populateAppList(result));
    }

    @Override
    public void onFailure(String message) {
        handler.post(() -> {
            screen.baseActivity.setLoadingVisibility(View.GONE);
            screen.baseActivity.handleAPIFailure(message);
        });
    }
}
