package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationDefaultModel;
import com.welvetro.mobile.model.application.ApplicationFavoriteModel;
import com.welvetro.mobile.model.application.ApplicationModel;
import com.welvetro.mobile.model.application.FavoriteAppsModel;
import com.welvetro.mobile.model.login.LoginUserDatum;
import com.welvetro.mobile.network.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Work of the Apps screen; kind selects it.
 * Kind 0 (run on a background thread): loads the apps landing page (user, device and region of
 * the login), keeps it in AppsFragment.applicationModel, and on the main thread builds the rows
 * from it with its favourite app ids; a failure hides the loader and shows the error.
 * Kind 1 (posted to the list once it is attached): the first app of the first row fills the
 * detail panel.
 */
public final class AppsLoadTask implements Runnable {
    public final AppsFragment fragment;
    public final int kind;

    public AppsLoadTask(AppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                load();
                break;
            case 1:
                ApplicationAppModel first = firstApp(AppsFragment.applicationModel);
                if (first != null) {
                    fragment.showAppDetails(first);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The first app of the first row: the first favourite that is an app, else the first app of
     * the first category that has apps.
     */
    private static ApplicationAppModel firstApp(ApplicationModel model) {
        if (model == null || model.getDefaults() == null || model.getDefaults().size() < 3) {
            return null;
        }
        List<ApplicationAppModel> apps = model.getDefaults().get(2).getApps();
        List<ApplicationFavoriteModel> favorites = model.getDefaults().get(0).getFavorites();
        if (favorites != null) {
            for (ApplicationFavoriteModel favorite : favorites) {
                for (ApplicationAppModel app : apps) {
                    if (app.getAppId().equalsIgnoreCase(favorite.getAppId())) {
                        return app;
                    }
                }
            }
        }
        for (com.welvetro.mobile.model.application.ApplicationCategoryModel category : model.getDefaults().get(1).getCategories()) {
            for (ApplicationAppModel app : apps) {
                if (app.getAppCategory().equalsIgnoreCase(category.getCatId())) {
                    return app;
                }
            }
        }
        return null;
    }

    private void load() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            LoginUserDatum user = AppPreferences.getLoginUserDatum();
            APIInterface service = (APIInterface) HttpClients.create(AppPreferences.getProvisioningModel().getControl()).getService();
            Call<String> call = service.postApp(MyApplication.loadToken(), user.getUserId(), user.getDeviceId(),
                    AppPreferences.getProvisioningModel().getRegionId(), "androidmobile");
            Response<String> response = call.execute();
            if (!response.isSuccessful() || response.body() == null) {
                throw new Exception("Apps not loaded: HTTP " + response.code());
            }
            ApplicationModel model = new Gson().fromJson(response.body(), ApplicationModel.class);
            FavoriteAppsModel favorites = new FavoriteAppsModel();
            favorites.setFavoritesText(model.getFavoritesText());
            List<FavoriteAppsModel.Favorite> favoriteList = new ArrayList<>();
            ApplicationDefaultModel favoritesDefault = model.getDefaults().get(0);
            if (favoritesDefault.getFavorites() != null) {
                for (ApplicationFavoriteModel favorite : favoritesDefault.getFavorites()) {
                    FavoriteAppsModel.Favorite entry = favorites.new Favorite();
                    entry.setAppId(favorite.getAppId());
                    favoriteList.add(entry);
                }
            }
            favorites.setFavorites(favoriteList);
            handler.post(() -> {
                if (fragment.activity == null || fragment.getView() == null) {
                    return;
                }
                AppsFragment.applicationModel = model;
                fragment.container.setVisibility(View.VISIBLE);
                fragment.activity.setLoadingVisibility(View.GONE);
                fragment.populateAppList(favorites);
            });
        } catch (Exception e) {
            CrashReporter.report(e);
            String message = String.valueOf(e.getMessage());
            handler.post(() -> {
                if (fragment.activity == null) {
                    return;
                }
                fragment.activity.setLoadingVisibility(View.GONE);
                fragment.activity.handleAPIFailure(message);
            });
        }
    }
}
