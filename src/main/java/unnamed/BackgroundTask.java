package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionDataModel;
import com.welvetro.mobile.model.check_subscription.CheckSubscriptionModel;
import com.welvetro.mobile.model.device.MyProfileModel;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.services.BackgroundServices;

/**
 * The background service's delayed checks, selected by kind: 0 the guide-version check
 * (version_data, answered by {@link TokenCallback}), 1 the subscription check (ActionRunnable 26),
 * 2 the profile refresh (the user's profile; its user data is stored).
 */
public class BackgroundTask implements Runnable {
    public final Object target;
    public final int kind;

    public BackgroundTask(BackgroundServices service, int kind) {
        this.target = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Handler handler = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 0: {
                BackgroundServices service = (BackgroundServices) target;
                AppLog.log("BackgroundService -> checkEPGVersion()");
                APIInterface api = (APIInterface) HttpClients.getClient(AppPreferences.getConfig().getMiddleware()).getService();
                HttpClients.enqueueCallback(api.version_data(AppPreferences.getString("LOGIN_TOKEN")), new TokenCallback(service, handler));
                break;
            }
            case 1: {
                AppLog.log("BackgroundService -> checkSubscription()");
                new ActionRunnable(26, new DataListener() {
                    @Override
                    public void onSuccess(Object data) {
                        if (!(data instanceof CheckSubscriptionModel)) return;
                        CheckSubscriptionModel model = (CheckSubscriptionModel) data;
                        boolean active = false;
                        if (model.getResponseObject() != null) {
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
                                    if (profile != null && profile.getStatusCode() != null && profile.getStatusCode() == 200
                                            && !profile.getResponseObject().isEmpty()) {
                                        MyProfileModel.ResponseObject object = (MyProfileModel.ResponseObject) profile.getResponseObject().get(0);
                                        if (object.getUserData() != null && !object.getUserData().isEmpty()) {
                                            AppPreferences.saveUserDatum((MyProfileModel.UserDatum) object.getUserData().get(0));
                                        }
                                    }
                                } catch (RuntimeException e) {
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
            default:
                break;
        }
    }
}
