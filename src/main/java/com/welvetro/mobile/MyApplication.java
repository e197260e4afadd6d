package com.welvetro.mobile;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.ProvisioningModel;
import com.welvetro.mobile.model.genre.GenreModel;
import com.welvetro.mobile.model.genre.GenreNameModel;
import com.welvetro.mobile.model.login.LoginUserDatum;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationModel;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.style.StyleModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.CrashReporter;
import unnamed.DataListener;
import unnamed.HttpClients;
import unnamed.SignInListener;
import unnamed.TaskRunnable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The application object: process-wide handles, the server style, the device identity, the app
 * list and the global state flags that the screens share. Several members are one thing under
 * the names the screens use for it.
 */
public class MyApplication extends Application implements androidx.work.Configuration.Provider {

    public static MyApplication instance;
    public static Context sContext;
    public static Context appContext;
    public static Context app;

    public static StyleModel styleModel;
    public static StyleModel I;

    public static final boolean isDebug = BuildConfig.DEBUG;
    public static boolean isInitialized;
    /** "Background" while no activity of the app is started, else "Foreground". */
    public static String appState = "Foreground";
    public static String f = appState;
    public static boolean a, trickplayDisabled, seekbarTimerDisabled;
    public static boolean mAppPause, skipPlayerStart, deepLinkOpened;

    public static ArrayList<MyDeviceModelData> myDevices = new ArrayList<>();
    public static ArrayList<MyDeviceModelData> myDeviceList = myDevices;
    public static ArrayList<MyDeviceModelData> deviceList = myDevices;

    public static ArrayList<ApplicationAppModel> appList = new ArrayList<>();
    public static HashSet<String> mAppChannelID = new HashSet<>();
    public static HashSet<String> epgMapIds = mAppChannelID;
    static final Map<Integer, String> genres = new HashMap<>();

    private static int startedActivities;
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        instance = this;
        sContext = appContext = app = this;
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) { setAppState(++startedActivities); }
            public void onActivityStopped(Activity activity) { setAppState(--startedActivities); }
            public void onActivityCreated(Activity activity, Bundle state) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
        generateDeviceId();
    }

    /** WorkManager starts on first use with its defaults (no library manifest registers its initializer here). */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    private static void setAppState(int started) {
        appState = f = started > 0 ? "Foreground" : "Background";
    }

    public static StyleModel getStyleModel() {
        return styleModel;
    }

    static void setStyleModel(StyleModel model) {
        styleModel = I = model;
    }

    /** The stored device id, or "" while none has been generated. */
    public static String getDeviceIdentifier() {
        return instance.getSharedPreferences("app_info_DEVICE", Context.MODE_PRIVATE).getString("DeviceId", "");
    }

    public static String getDeviceName(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getDeviceDetails(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + " x " + metrics.heightPixels + " " + metrics.densityDpi + "dpi";
    }

    public static String getOsVersion() {
        return "SDK " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")";
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** The auth header value saved at login ("auth=" + token). */
    public static String loadToken() {
        return AppPreferences.getString2("LOGIN_TOKEN");
    }

    /** Decodes HTML from the server's text into the view. */
    public static void stringDecode(TextView view, String text) {
        view.setText(Html.fromHtml(text == null ? "" : text, Html.FROM_HTML_MODE_LEGACY));
    }

    public static void setText(TextView view, String text) {
        stringDecode(view, text);
    }

    public static void setHtmlText(TextView view, String text) {
        stringDecode(view, text);
    }

    /** A caption as text for Html.fromHtml: null becomes "", line breaks become <br>. */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    public static synchronized String getGenreName(int id) {
        String name = genres.get(id);
        return name == null ? "" : name;
    }

    public static synchronized int getGenreId(String name) {
        for (Map.Entry<Integer, String> e : genres.entrySet()) {
            if (e.getValue().equalsIgnoreCase(name)) return e.getKey();
        }
        return -1;
    }

    /** Keeps the apps of the apps landing page, and the channel ids that have an app. */
    public static synchronized void setAppData(ApplicationModel model) {
        appList.clear();
        mAppChannelID.clear();
        if (model == null || model.getDefaults() == null) return;
        for (int i = 0; i < model.getDefaults().size(); i++) {
            List<ApplicationAppModel> apps = model.getDefaults().get(i).getApps();
            if (apps == null) continue;
            for (ApplicationAppModel app : apps) {
                appList.add(app);
                for (String id : app.getWtve_ids().split(",")) {
                    if (!id.trim().isEmpty()) mAppChannelID.add(id.trim());
                }
            }
        }
    }

    public static void prepareApplications(ApplicationModel model) {
        setAppData(model);
    }

    /** The app whose provider or title is the given name, or null. */
    public static synchronized ApplicationAppModel fetchAppModel(String provider) {
        if (provider == null) return null;
        for (ApplicationAppModel app : appList) {
            if (provider.equalsIgnoreCase(app.getAppName()) || provider.equalsIgnoreCase(app.getAppId())) return app;
        }
        return null;
    }

    public static ApplicationAppModel findApplication(String provider) {
        return fetchAppModel(provider);
    }

    /** Puts the screen, the stream and the class on the crash report before the error is recorded. */
    public static void reportStreamError(CrashReporter reporter, String screen, String url, Class<?> cls) {
        reporter.setCustomKey("screen", screen);
        reporter.setCustomKey("url", String.valueOf(url));
        reporter.setCustomKey("class", cls.getName());
    }

    public static void reportPlaybackError(CrashReporter reporter, String screen, String url, Class<?> cls) {
        reportStreamError(reporter, screen, url, cls);
    }

    public static void logEvent(CrashReporter reporter, String screen, String url, Class<?> cls) {
        reportStreamError(reporter, screen, url, cls);
    }

    public static void r(CrashReporter reporter, String screen, String url, Class<?> cls) {
        reportStreamError(reporter, screen, url, cls);
    }

    static void deliver(DataListener listener, boolean ok, Object data) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) listener.onSuccess(data);
            else listener.onFailure(String.valueOf(data));
        });
    }

    static void runInBackground(Runnable task) {
        BACKGROUND.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                AppLog.logError(e);
            }
        });
    }


    // ---- configuration, app data and the device id ----

    /**
     * Loads the configuration after provisioning: the server style, then the genre names (without
     * them, titles show no genre names; the configuration still counts as loaded).
     */
    public static void loadConfiguration(DataListener listener) {
        runInBackground(() -> {
            try {
                StyleModel style = fetchStyle();
                try {
                    fetchGenres();
                } catch (Exception e) {
                    AppLog.logError(e);
                }
                deliver(listener, true, style);
            } catch (Exception e) {
                AppLog.logError(e);
                deliver(listener, false, e.getMessage());
            }
        });
    }

    /** Loads the server style again into styleModel. */
    public static void reloadStyle(DataListener listener) {
        runInBackground(() -> {
            try {
                deliver(listener, true, fetchStyle());
            } catch (Exception e) {
                AppLog.logError(e);
                deliver(listener, false, e.getMessage());
            }
        });
    }

    /** After login: the user's apps page, kept by setAppData; the listener hears on the main thread. */
    public static void fetchAppData(DataListener listener) {
        runInBackground(() -> {
            try {
                ProvisioningModel provisioning = AppPreferences.getProvisioningModel();
                LoginUserDatum user = AppPreferences.getLoginUserDatum();
                ApplicationModel model = new Gson().fromJson(execute(service(provisioning.getControl()).postApp(loadToken(),
                        user.getUserId(), getDeviceIdentifier(), provisioning.getRegionId(), "androidmobile")), ApplicationModel.class);
                setAppData(model);
                deliver(listener, true, model);
            } catch (Exception e) {
                AppLog.logError(e);
                deliver(listener, false, e.getMessage());
            }
        });
    }

    /** What MainActivity needs loaded: the configuration and the apps, each unless it is there. */
    public static void initialize(DataListener listener) {
        DataListener appData = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                isInitialized = true;
                if (listener != null) listener.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                if (listener != null) listener.onFailure(message);
            }
        };
        DataListener configuration = new DataListener() {
            @Override
            public void onSuccess(Object data) {
                if (appList.isEmpty() && !loadToken().isEmpty()) fetchAppData(appData);
                else appData.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                appData.onFailure(message);
            }
        };
        if (styleModel == null || genres.isEmpty()) loadConfiguration(configuration);
        else configuration.onSuccess(styleModel);
    }

    /** The device and user fields sent with the configuration requests. */
    static HashMap<String, String> extraParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("device_id", getDeviceIdentifier());
        parameters.put("device_type", "androidmobile");
        if (!loadToken().isEmpty()) parameters.put("user_id", AppPreferences.getLoginUserDatum().getUserId());
        return parameters;
    }

    static APIInterface service(String baseUrl) {
        return (APIInterface) HttpClients.getClient(baseUrl).getService();
    }

    /** The body of a successful answer; any other answer throws. */
    static String execute(Call<String> call) throws IOException {
        Response<String> response = call.execute();
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Code=" + response.code() + " " + response.message());
        }
        return response.body();
    }

    /** The wireframe of the provisioned region into styleModel. */
    static StyleModel fetchStyle() throws IOException {
        ProvisioningModel provisioning = AppPreferences.getProvisioningModel();
        String franchise = styleModel == null ? "" : MasterActivity.checkStringIsNull(styleModel.getFranchise());
        StyleModel style = new Gson().fromJson(execute(service(provisioning.getControl()).getStyle(loadToken(),
                provisioning.getRegionId(), franchise, extraParameters())), StyleModel.class);
        setStyleModel(style);
        return style;
    }

    /** The genre names by id, for getGenreName. */
    static void fetchGenres() throws IOException {
        GenreModel model = new Gson().fromJson(execute(service(AppPreferences.getProvisioningModel().getControl())
                .getGenres(loadToken())), GenreModel.class);
        if (model == null || model.getGenres() == null) return;
        synchronized (MyApplication.class) {
            for (GenreNameModel genre : model.getGenres()) genres.put(genre.getId(), genre.getName());
        }
    }

    /**
     * The device id is the user id of an anonymous sign-in; it is made once, saved, and announced
     * with the DEVICE_ID_GENERATED broadcast, which the first screen waits for.
     */
    static void generateDeviceId() {
        if (!getDeviceIdentifier().isEmpty()) return;
        SignInListener listener = instance::onDeviceIdGenerated;
        runInBackground(new TaskRunnable(instance, FirebaseAuth.getInstance(), listener, 22));
    }

    /** The end of the anonymous sign-in (CompletionHandler kind 20): its user id goes to the listener. */
    public static void onSignInComplete(MyApplication application, SignInListener listener, Task<?> task) {
        if (task.isSuccessful() && task.getResult() instanceof AuthResult && ((AuthResult) task.getResult()).getUser() != null) {
            listener.onSignedIn(((AuthResult) task.getResult()).getUser().getUid());
        } else {
            AppLog.log("Anonymous sign-in failed: " + task.getException());
        }
    }

    void onDeviceIdGenerated(String userId) {
        AppPreferences.saveDeviceId(userId);
        sendBroadcast(new Intent("DEVICE_ID_GENERATED").setPackage(getPackageName()));
    }

    /**
     * Starts the sync of the channel list and the guide after a login (the WorkManager download of
     * MasterActivity.reDownloadEPGData). The listener hears that it started, or why it could not.
     */
    public static void syncAppData(DataListener listener) {
        try {
            com.welvetro.mobile.activities.MasterActivity.reDownloadEPGData(appContext);
            listener.onSuccess(null);
        } catch (Exception e) {
            CrashReporter.report(e);
            listener.onFailure(String.valueOf(e.getMessage()));
        }
    }
}
