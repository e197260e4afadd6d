/*
 * Runs one piece of background work chosen by kind, delivering its results through handler. The
 * service constructor binds that handler to the main looper, and the three-argument one takes the
 * handler it is given. Kinds 0 and 2 enqueue calls on the middleware client using the saved
 * LOGIN_TOKEN. Kind 1 runs ActionRunnable 26 and shows the model's extra data when no subscription
 * is active. Kind 4 turns the Home carousel titles into search results and shows them in
 * SearchFragment. Any other kind, 3 included, does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.SearchAdapter;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionDataModel;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionModel;
import com.welvetro.mobile.model.device.MyProfileModel;
import com.welvetro.mobile.model.search.SearchResult;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.services.BackgroundServices;

import java.util.ArrayList;
import java.util.List;

/**
 * Background work, selected by kind. 0-2 are the background service's delayed checks: 0 the
 * guide-version check (version_data, answered by {@link TokenCallback}), 1 the subscription check
 * (ActionRunnable 26), 2 the profile refresh (the user's profile; its user data is stored).
 * 4 (Search): the default search list is built from the Home titles (HomeFragment.carouselItems)
 * and shown on the main thread.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    /**
     * This is the BackgroundServices for kinds 0 to 2, though only kind 0 uses it, and the
     * SearchFragment for kind 4.
     */
    public final Object target;
    /**
     * Results reach the screen on this handler. Kind 4 touches views from it, so it must run on
     * the main thread.
     */
    public final Handler handler;

    public BackgroundTask(int kind, Object target, Handler handler) {
        this.kind = kind;
        this.target = target;
        this.handler = handler;
    }

    public BackgroundTask(BackgroundServices service, int kind) {
        this(kind, service, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                BackgroundServices service = (BackgroundServices) target;
                AppLog.log("BackgroundService -> checkEPGVersion()");
                APIInterface api = (APIInterface) HttpClients.getClient(AppPreferences.getConfig().getMiddleware()).getService();
                // The token is read again on every run. TokenCallback gets the same handler, so
                // the version answer arrives on that thread.
                HttpClients.enqueueCallback(api.version_data(AppPreferences.getString("LOGIN_TOKEN")), new TokenCallback(service, handler));
                break;
            }
            case 1: {
                AppLog.log("BackgroundService -> checkSubscription()");
                // run() is called directly, so task 26 starts on the thread running this task, not
                // on the handler.
                new ActionRunnable(26, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!(data instanceof CheckSubscriptionModel)) return;
                        CheckSubscriptionModel model = (CheckSubscriptionModel) data;
                        boolean active = false;
                        if (model.getResponseObject() != null) {
                            // Entries are OR-ed together, so one entry with isActive == 1 is
                            // enough; for example, values 0, 1, 0 give true. A null list counts as
                            // inactive.
                            for (CheckSubscriptionDataModel subscription : model.getResponseObject()) {
                                active |= subscription.getIsActive() == 1;
                            }
                        }
                        AppLog.log("checkSubscription: active=" + active);
                        if (!active) {
                            MasterActivity.showMessageToUser(model.getExtraData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        AppLog.log("checkSubscription failed: " + message);
                    }
                }, handler).run();
                break;
            }
            case 2: {
                AppLog.log("BackgroundService -> refreshProfile()");
                APIInterface api = (APIInterface) HttpClients.getClient(AppPreferences.getConfig().getMiddleware()).getService();
                HttpClients.enqueueCallback(api.getAllDevicesRequest(AppPreferences.getString("LOGIN_TOKEN"), AppPreferences.getString("UserName")),
                        new ApiCallback() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    MyProfileModel profile = new Gson().fromJson(response, MyProfileModel.class);
                                    // statusCode is checked for null before it is compared, so a
                                    // missing code does not fail on unboxing.
                                    if (profile != null && profile.getStatusCode() != null && profile.getStatusCode() == 200
                                            && !profile.getResponseObject().isEmpty()) {
                                        // Only the first response object and its first user datum
                                        // are stored.
                                        MyProfileModel.ResponseObject object = (MyProfileModel.ResponseObject) profile.getResponseObject().get(0);
                                        if (object.getUserData() != null && !object.getUserData().isEmpty()) {
                                            AppPreferences.saveUserDatum((MyProfileModel.UserDatum) object.getUserData().get(0));
                                        }
                                    }
                                } catch (RuntimeException e) {
                                    // A parse or shape failure is reported with the raw response
                                    // appended and is not rethrown. The stored user data then
                                    // stays as it was.
                                    CrashReporter.report(new Exception(e + response));
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                                AppLog.log("refreshProfile failed: " + message);
                            }
                        });
                break;
            }
            case 4: {
                SearchFragment fragment = (SearchFragment) target;
                List<SearchResult> list = new ArrayList<>();
                String posterCdn = "";
                // The shared static list is copied before it is looped over. Every element must be
                // a YondooResultModel, or the cast throws.
                for (Object item : new ArrayList<Object>(HomeFragment.carouselItems)) {
                    YondooResultModel data = (YondooResultModel) item;
                    SearchResult result = new SearchResult();
                    result.setId(String.valueOf(data.getId()));
                    result.setTitle(data.getTitle());
                    // The value is overwritten on each item, so the adapter gets the last item's
                    // CDN. With no items it stays "".
                    posterCdn = data.getPosterCDN();
                    result.setPoster_cdn(data.getPosterCDN());
                    result.setRating(data.getRating());
                    result.setRuntime(data.getRuntime());
                    result.setGenreIds(data.getGenreIds());
                    // A missing service title becomes "", and any other is lower-cased.
                    result.setProvider(data.getServiceTitle() == null ? "" : data.getServiceTitle().toLowerCase());
                    result.setProviderId("");
                    result.setPosterPath(data.getPosterPath());
                    result.setOverview(data.getOverview());
                    result.setYoutube_key(data.getYoutubeKey());
                    list.add(result);
                }
                final String cdn = posterCdn;
                handler.post(() -> {
                    // If the fragment's view is already gone, the update is dropped.
                    if (fragment.getView() == null) {
                        return;
                    }
                    fragment.progressBar.setVisibility(View.INVISIBLE);
                    // With an empty list only the progress bar is hidden; the not-found layout and
                    // the result container keep their current visibility.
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
