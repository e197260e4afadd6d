package com.welvetro.mobile.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.tasks.Task;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.ProgressbarManager;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.login.LoginUserDatum;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleDialog;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;
import com.welvetro.mobile.model.style.StyleToolbar;
import com.welvetro.mobile.model.welvetro.FavoriteMovies;
import com.welvetro.mobile.model.welvetro.YondooDetailModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.services.BackgroundServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import unnamed.ApiCallback;
import unnamed.AppDataManager;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.CrashReporter;
import unnamed.DeviceDialogState;
import unnamed.HomeFragment;
import unnamed.HttpClients;
import unnamed.ImageLoader;
import unnamed.RecyclerAdapter;

/**
 * The base of every screen: the server style applied to views, the app's dialogs and messages,
 * the no-internet dialog, the common request parameters and the cast handles.
 */
public class MasterActivity extends AppCompatActivity {

    public static final String CHANGE_CONNECTIVITY = "com.welvetro.mobile.CHANGE_CONNECTIVITY";
    public static CastContext mCastContext;
    public static CastSession mCastSession;

    public MasterActivity activity;
    public boolean isTabletDevice;
    Dialog mInternetDialog;
    Dialog fetchingFavoriteListDialog;
    /** Shows the no-internet dialog while no network is available (MasterActivity$2). */
    ConnectivityManager.NetworkCallback networkCallback;

    /** A callback run when an animation has ended. */
    public interface AnimationCallback {
        void onAnimationEnd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        isTabletDevice = getResources().getConfiguration().smallestScreenWidthDp >= 600;
        if (mCastContext == null) {
            try {
                mCastContext = CastContext.getSharedInstance(this);
            } catch (Exception e) {
                // Without Google Play services there is no Cast framework: the app runs without it.
                AppLog.log("Cast is not available: " + e);
            }
        }
        networkCallback = new MasterActivity$2(this);
        getSystemService(ConnectivityManager.class).registerDefaultNetworkCallback(networkCallback);
    }

    /** Applies the server style to the screen; screens that have a style override it. */
    public void setStyle() {
    }

    public static String checkStringIsNull(String value) {
        return value == null ? "" : value;
    }

    static StyleModel style() {
        return MyApplication.styleModel;
    }

    // ---- fonts, colours and sizes from the style ----

    public Typeface getFont() {
        return Typeface.DEFAULT;
    }

    public Typeface getFontBold() {
        return Typeface.DEFAULT_BOLD;
    }

    /** Sets the typeface of the given family on a text view; "bold" in the name makes it bold. */
    public void getCustomFont(View view, String family) {
        if (view instanceof TextView && family != null && !family.isEmpty()) {
            boolean bold = family.toLowerCase(Locale.ROOT).contains("bold");
            ((TextView) view).setTypeface(Typeface.create(family.split(",")[0].trim(), bold ? Typeface.BOLD : Typeface.NORMAL));
        }
    }

    public void getCustomFontColor(View view, String color) {
        Integer parsed = parseColor(color);
        if (parsed == null) return;
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(parsed);
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(parsed);
        }
    }

    /** Sets a size like "24px" or "24" on a text view. */
    public void getCustomFontSize(View view, String size) {
        float value = toPixels(size);
        if (view instanceof TextView && value > 0) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        }
    }

    /** The number in a size like "24px", or 0. */
    static float toPixels(String size) {
        try {
            return Float.parseFloat(checkStringIsNull(size).replace("px", "").replace("dp", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The colour of "#rrggbb" (or a colour name), or null when there is none. */
    static Integer parseColor(String color) {
        try {
            return Color.parseColor(checkStringIsNull(color).trim());
        } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    static GradientDrawable box(String background, String border, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        Integer fill = parseColor(background);
        drawable.setColor(fill == null ? Color.TRANSPARENT : fill);
        Integer line = parseColor(border);
        if (line != null) drawable.setStroke(Math.max(borderWidth, 1), line);
        return drawable;
    }

    public void setNormalButtonStyle(Button button) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getButtons() == null) return;
        StyleButtons buttons = style.getGlobals().getButtons();
        int width = (int) toPixels(buttons.getBorderWidth());
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(buttons.getFocusBackgroundColor(), buttons.getFocusBorderColor(), width));
        states.addState(new int[]{android.R.attr.state_pressed}, box(buttons.getFocusBackgroundColor(), buttons.getFocusBorderColor(), width));
        states.addState(new int[]{}, box(buttons.getBackgroundColor(), buttons.getBorderColor(), width));
        button.setBackground(states);
        setNormalButtonFontStyle(button);
    }

    public void setNormalButtonFontStyle(TextView view) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getButtons() == null) return;
        StyleButtons buttons = style.getGlobals().getButtons();
        getCustomFont(view, buttons.getFontFamily());
        getCustomFontColor(view, buttons.getTextColor());
        getCustomFontSize(view, isTabletDevice ? buttons.getTabletFontSize() : buttons.getMobileFontSize());
    }

    public void setToolbarStyle(View toolbar) {
        StyleModel style = style();
        if (style == null || style.getGlobals() == null || style.getGlobals().getToolbar() == null) return;
        StyleToolbar toolbarStyle = style.getGlobals().getToolbar();
        Integer color = parseColor(toolbarStyle.getBackgroundColor());
        if (color != null) toolbar.setBackgroundColor(color);
    }

    public void setToolbarTopPadding(RelativeLayout layout) {
        layout.setPadding(layout.getPaddingLeft(), getStatusBarHeight(), layout.getPaddingRight(), layout.getPaddingBottom());
    }

    public void setDialogBackground(StyleDialog dialog, CardView card, ImageView texture) {
        if (dialog == null) return;
        Integer color = parseColor(dialog.getBgColor());
        if (color != null) card.setCardBackgroundColor(color);
        if (texture != null && !checkStringIsNull(dialog.getBgTexture()).isEmpty()) {
            ImageLoader.load(this, dialog.getBgTexture(), null, null, texture);
        }
    }

    public void setDialogTextFont(StyleDialog dialog, TextView view) {
        if (dialog == null) return;
        getCustomFontColor(view, dialog.getMessageColor());
        getCustomFontSize(view, dialog.getMessageFontSize());
    }

    public void setDialogHeaderTextFont(StyleDialog dialog, TextView view) {
        if (dialog == null) return;
        getCustomFontColor(view, dialog.getTitleColor());
        getCustomFontSize(view, dialog.getTitleFontSize());
    }

    public void setDialogButtonStyle(StyleDialog dialog, Button button) {
        if (dialog == null) return;
        int width = (int) toPixels(dialog.getButtonBorderWidth());
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(dialog.getButtonFocusColor(), dialog.getFocusBorderColor(), width));
        states.addState(new int[]{}, box(dialog.getButtonNormalColor(), dialog.getBorderColor(), width));
        button.setBackground(states);
        getCustomFontColor(button, dialog.getButtonTextColor());
        getCustomFontSize(button, dialog.getButtonFontSize());
    }

    /** A focus border around a live-TV tile, in the style's body focus colour. */
    public void setLiveTVFocusStyle(ImageView view) {
        StyleModel style = style();
        String focus = style == null || style.getGlobals() == null || style.getGlobals().getBody() == null
                ? "" : style.getGlobals().getBody().getFocusColor();
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_focused}, box(null, focus, 4));
        states.addState(new int[]{}, box(null, null, 0));
        view.setBackground(states);
    }

    public void getChannelStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getChannelBackground(), guide.getChannelDivider(), 1));
    }

    public void getChannelAppStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getWtveBackground(), guide.getChannelDivider(), 1));
    }

    public void getEventNormalStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getEventNormalBackground(), guide.getEventNormalBorder(), 1));
    }

    public void getEventFocusStyle(LinearLayout layout, StyleProgramguide guide) {
        layout.setBackground(box(guide.getEventFocusBackground(), guide.getEventFocusBorder(), 2));
    }

    public void getTimebarStyle(View view, StyleProgramguide guide) {
        view.setBackground(box(guide.getTimebarBackground(), guide.getTimebarDivider(), 1));
        getCustomFontColor(view, guide.getTimebarTextColor());
    }

    public void stringDecode(TextView view, String text) {
        MyApplication.stringDecode(view, text);
    }

    public static String toTitleCase(String text) {
        StringBuilder out = new StringBuilder();
        for (String word : checkStringIsNull(text).split(" ")) {
            if (out.length() > 0) out.append(' ');
            if (!word.isEmpty()) out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return out.toString();
    }

    // ---- sizes and the device ----

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public int getNavigationBarHeight() {
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /** A design size in px scaled to this screen (designs are 360 dp wide). */
    public float getSDPSize(int size) {
        return size * getResources().getDisplayMetrics().widthPixels / (360f * getResources().getDisplayMetrics().density);
    }

    /** How many items of the given width (dp) fit across the screen. */
    public int getColumnSpan(Configuration configuration, int itemWidth) {
        return Math.max(1, configuration.screenWidthDp / itemWidth);
    }

    public String getDensityName(float density, int densityDpi) {
        if (density >= 4.0) return "xxxhdpi";
        if (density >= 3.0) return "xxhdpi";
        if (density >= 2.0) return "xhdpi";
        if (density >= 1.5) return "hdpi";
        if (density >= 1.0) return "mdpi";
        return "ldpi";
    }

    public boolean isTVDevice() {
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static String getUserAgent() {
        return "Welvetro/" + com.welvetro.mobile.BuildConfig.VERSION_NAME + " (Linux; Android " + android.os.Build.VERSION.RELEASE + ")";
    }

    // ---- dialogs and messages ----

    public static void showMessageToUser(String message) {
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_LONG).show();
    }

    public void showMessageOnDialog(String message) {
        showDialog(message);
    }

    public void showDialog(String message) {
        new AlertDialog.Builder(this).setMessage(Html.fromHtml(checkStringIsNull(message), Html.FROM_HTML_MODE_LEGACY))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** A dialog that can't be cancelled; OK ends the app. */
    public void showExitAppDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finishAffinity()).show();
    }

    public void showNoInternetDialog() {
        if (mInternetDialog != null && mInternetDialog.isShowing()) return;
        mInternetDialog = new AlertDialog.Builder(this).setMessage(R.string.internet_not_connected).setCancelable(false).create();
        mInternetDialog.show();
    }

    /** What every failed call shows: the message, or that the internet is not connected. */
    public void handleAPIFailure(String message) {
        AppLog.log("API failure " + message);
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        if (connectivity.getActiveNetwork() == null) {
            showMessageToUser(getString(R.string.internet_not_connected));
        } else {
            showMessageToUser(checkStringIsNull(message));
        }
    }

    // ---- requests ----

    /** The device and user fields sent with most requests. */
    public HashMap<String, String> getExtraParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("device_id", MyApplication.getDeviceIdentifier());
        parameters.put("device_type", "androidmobile");
        if (!AppPreferences.getString2("LOGIN_TOKEN").isEmpty()) {
            parameters.put("user_id", AppPreferences.getLoginUserDatum().getUserId());
        }
        return parameters;
    }

    // ---- time ----

    public static boolean isNowInBetween(Date start, Date end) {
        return isNowInBetween(start.getTime(), end.getTime(), System.currentTimeMillis());
    }

    public static boolean isNowInBetween(long start, long end, long now) {
        return now >= start && now < end;
    }

    public static long resetToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** This device's offset from UTC, as "+hh:mm". */
    public static String getCurrentTimezoneOffset() {
        int minutes = java.util.TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.ROOT, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    // ---- connectivity ----

    public void dismissNoInternetDialog() {
        if (mInternetDialog != null) mInternetDialog.dismiss();
        mInternetDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            getSystemService(ConnectivityManager.class).unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }

    // ---- favourites (the provider's favourite titles, kept in HomeFragment.sectionCache) ----

    /** Adds ("fav_add") or removes ("fav_remove") a title; the answer's list replaces the kept one. */
    public void favorite(String action, String id, String provider, ApiCallback callback) {
        requestFavorites(action, id, provider, callback);
    }

    /** Loads the provider's favourite titles while the progress dialog shows. */
    public void fetchFavorites(String provider, ApiCallback callback) {
        if (fetchingFavoriteListDialog == null) fetchingFavoriteListDialog = new ProgressbarManager(this);
        fetchingFavoriteListDialog.show();
        requestFavorites("fav_list", "", provider, callback);
    }

    void requestFavorites(String action, String id, String provider, ApiCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            LoginUserDatum user = AppPreferences.getLoginUserDatum();
            Call<String> call = ((APIInterface) HttpClients.getClient(AppPreferences.getProvisioningModel().getControl()).getService())
                    .npr_favorites(MyApplication.loadToken(), action, id, user.getUserId(), MyApplication.getDeviceIdentifier(), "androidmobile");
            HttpClients.enqueueCallback(call, new MasterActivity$20(this, provider, handler, callback));
        });
        executor.shutdown();
    }

    /** The kept favourite titles of the provider; empty when there are none. */
    public ArrayList<FavoriteMovies> fetchFavoritesFromList(String provider) {
        Object favorites = HomeFragment.sectionCache.get(provider);
        return favorites instanceof List ? new ArrayList<>((List<FavoriteMovies>) favorites) : new ArrayList<>();
    }

    /** The favourites row's tile: plays the provider's favourite titles, if there are any. */
    public void findFavoriteList(YondooResultModel resultModel) {
        if (fetchFavoritesFromList(resultModel.getProvider()).isEmpty()) {
            showMessageToUser(getString(R.string.empty_favorite_list));
            return;
        }
        YondooDetailModel detailModel = new YondooDetailModel();
        detailModel.setId(resultModel.getId());
        detailModel.setTitle(resultModel.getTitle());
        detailModel.setProvider(resultModel.getProvider());
        detailModel.setPosterCDN(resultModel.getPosterCDN());
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", detailModel);
        startActivity(new Intent(this, PlaybackActivity.class).putExtra("isFavoriteList", true).putExtras(bundle));
    }

    // ---- provider apps ----

    public void openApplication(ApplicationAppModel app) {
        deepLinking(app, null, false);
    }

    /** Opens the app with the given video (deep link); without one, the app itself. */
    public void openApplication(ApplicationAppModel app, String url) {
        deepLinking(app, url, false);
    }

    public static void openApplication(MasterActivity activity, ApplicationAppModel app, String url) {
        activity.openApplication(app, url);
    }

    /**
     * Opens the app's package: with data, a view of the data in that app; without, its launch
     * activity (or its launcher entry). An app that is not installed opens its store page. The
     * flag comes from the callers as they pass it; the code gives it no other use.
     */
    public void deepLinking(ApplicationAppModel app, String data, boolean flag) {
        String packageName = checkStringIsNull(app.getPackage_name());
        Intent intent;
        if (!checkStringIsNull(data).isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data)).setPackage(packageName);
        } else if (!checkStringIsNull(app.getLaunch_activity()).isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(packageName, app.getLaunch_activity());
        } else {
            intent = getPackageManager().getLaunchIntentForPackage(packageName);
        }
        try {
            if (intent == null) throw new ActivityNotFoundException(packageName);
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e1) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }
    }

    /** The app of the apps page with this package name, or null. */
    public ApplicationAppModel fetchAppModelFromPackageName(String packageName) {
        synchronized (MyApplication.class) {
            for (ApplicationAppModel app : MyApplication.appList) {
                if (checkStringIsNull(app.getPackage_name()).equalsIgnoreCase(packageName)) return app;
            }
        }
        return null;
    }

    // ---- login and logout ----

    /** Signs this device out locally and opens the login screen as a new task. */
    public void moveToLogin() {
        AppPreferences.clearAll();
        AppPreferences.putValue("", "isEPGDownloaded");
        AppPreferences.putValue("-", "EPGLastSyncTime");
        AppPreferences.putValue("-", "EPGLastSyncTimeShow");
        AppPreferences.putValue("-", "EPG_VERSION_PREF");
        AppPreferences.putValue("-", "CHANNEL_VERSION_PREF");
        AppDataManager.instance.clearData();
        BackgroundServices.stop();
        cancelEPGDownloading(this);
        HttpClients.cancelAll();
        sendBroadcast(new Intent("com.welvetro.mobile.pausePlayer").setPackage(getPackageName()));
        Intent login = new Intent(this, LoginActivity.class);
        login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(login);
        finish();
        showMessageToUser("You have successfully Logged Out.");
    }

    /**
     * The device-limit dialog: the message, the user's devices (a tap replaces that device) and
     * Cancel.
     */
    public void showDualLoginDialog(String message, LoginActivity.DualLoginCallback callback) {
        Dialog dialog = new Dialog(this, R.style.SmallDialogTheme);
        dialog.setContentView(R.layout.dialog_login_devices);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        StyleDialog styleDialog = style() == null || style().getGlobals() == null ? null : style().getGlobals().getStyleDialog();
        setDialogBackground(styleDialog, dialog.findViewById(R.id.cardView), dialog.findViewById(R.id.layDialogImgTexture));
        TextView title = dialog.findViewById(R.id.dialogTitle);
        TextView text = dialog.findViewById(R.id.dialogMessage);
        Button cancel = dialog.findViewById(R.id.dialogCancel);
        setDialogHeaderTextFont(styleDialog, title);
        setDialogTextFont(styleDialog, text);
        setDialogButtonStyle(styleDialog, cancel);
        text.setText(message);
        RecyclerView devices = dialog.findViewById(R.id.deviceList);
        devices.setLayoutManager(new LinearLayoutManager(this));
        RecyclerAdapter adapter = new RecyclerAdapter(this, MyApplication.deviceList);
        adapter.model = new DeviceDialogState(callback, dialog);
        devices.setAdapter(adapter);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        dialog.show();
    }

    /** A device chosen in the device-limit dialog: the dialog closes and the device is replaced. */
    public static void handleDeviceReplace(LoginActivity.DualLoginCallback callback, Dialog dialog, MyDeviceModelData device) {
        dialog.dismiss();
        callback.onReplace(device.getDeviceId());
    }

    /** Puts the signed-in user on the crash reports. */
    public void createLoginLog() {
        CrashReporter.getInstance().setCustomKey("UserName", AppPreferences.getString2("UserName"));
        CrashReporter.getInstance().setCustomKey("DeviceId", MyApplication.getDeviceIdentifier());
        AppLog.log("Logged in as " + AppPreferences.getString2("UserName"));
    }

    /** Keeps the push-message token, which the login sends. */
    public static void onFirebaseTokenResult(Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            AppPreferences.putValue(task.getResult(), "FirebaseToken");
        }
    }

    /**
     * The update check of the installed version. Updates come through the app store's in-app
     * update service, which this build does not ship, so the check only logs the version.
     */
    public void checkForAppUpdate() {
        AppLog.log("App version " + com.welvetro.mobile.BuildConfig.VERSION_NAME);
    }

    /** A running time in minutes as text: "118" gives "1h 58m", "45" gives "45m". */
    public String getRuntime(String minutes) {
        int total = Integer.parseInt(minutes.trim());
        return total >= 60 ? (total / 60) + "h " + (total % 60) + "m" : total + "m";
    }

    // ---- channel and guide download (WorkManager: FetchChannelListWorker, then FetchEPGWorker) ----

    /** The channel list worker's class name: WorkManager keeps a worker by it, and tags its work with it. */
    static final String CHANNEL_LIST_WORKER = com.welvetro.mobile.workers.FetchChannelListWorker.class.getName();

    /**
     * Downloads the channel list and the whole guide anew: the stored guide is marked for removal
     * (the workers drop the old rows), the guide starts at today, and FetchChannelListWorker runs,
     * which chains the four-hour and then the day-by-day guide runs.
     */
    public static void reDownloadEPGData(Context context) {
        // A download still running would go on writing the old markers, so it stops first.
        cancelEPGDownloading(context);
        AppPreferences.putValue("Fetching", "isEPGDownloaded");
        AppPreferences.putValue(Calendar.getInstance().getTimeInMillis(), "EPG_Start_Date");
        AppPreferences.putValue(true, "isEPGDataRemoved");
        androidx.work.OneTimeWorkRequest request = new androidx.work.OneTimeWorkRequest.Builder(com.welvetro.mobile.workers.FetchChannelListWorker.class)
                .setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build())
                .build();
        androidx.work.WorkManager.getInstance(context.getApplicationContext())
                .enqueueUniqueWork("FetchChannelList", androidx.work.ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Resumes a guide download that was left "Fetching": the next day from EPG_Start_Date is
     * fetched (and the days after it), unless a guide download is still queued or running.
     */
    public static void downloadRemainingEPGData(Context context) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context.getApplicationContext());
        try {
            for (String worker : new String[]{CHANNEL_LIST_WORKER, com.welvetro.mobile.workers.FetchEPGWorker.class.getName()}) {
                for (androidx.work.WorkInfo info : workManager.getWorkInfosByTag(worker).get()) {
                    if (!info.getState().isFinished()) return;
                }
            }
        } catch (Exception e) {
            unnamed.CrashReporter.report(e);
        }
        workManager.enqueue(unnamed.EpgResultTask.dayRequest());
    }

    /** Stops the channel and guide download: queued and running workers are cancelled. */
    public static void cancelEPGDownloading(Context context) {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context.getApplicationContext());
        workManager.cancelAllWorkByTag(CHANNEL_LIST_WORKER);
        workManager.cancelAllWorkByTag(com.welvetro.mobile.workers.FetchEPGWorker.class.getName());
    }

    // ---- the live player's streams, guide and tracks (PlayerActivity, EpgFragment) ----

    /** checkStringIsNull with a default for a null or empty value. */
    public static String checkStringIsNull(String value, String defaultValue) {
        return value == null || value.trim().isEmpty() ? defaultValue : value;
    }

    /** Catch-up streams the server handed out, by channel number, until the player takes them. */
    static final HashMap<Integer, unnamed.StreamData> catchUpStreams = new HashMap<>();

    /**
     * The stream to play for a channel: a catch-up stream stored by updateStreamData for the
     * channel's number (taken once), else the channel's stored stream (an HLS one first), else
     * one with the channel's playback URL.
     */
    public unnamed.StreamData getStreamData(int channelId) {
        unnamed.ChannelMaster channel = unnamed.AppDataManager.findChannel(channelId);
        if (channel != null) {
            synchronized (catchUpStreams) {
                unnamed.StreamData catchUp = catchUpStreams.remove(channel.channelNumber);
                if (catchUp != null) {
                    return catchUp;
                }
            }
        }
        unnamed.StreamData stream = new unnamed.StreamData();
        stream.channelId = channelId;
        try (android.database.Cursor cursor = unnamed.AppDataManager.database.query(
                "SELECT streamName, streamCode, url, drmLicenseUrl, drmScheme FROM streammaster WHERE channelId = ? ORDER BY streamName = ? DESC",
                new Object[]{channelId, "HLS"})) {
            if (cursor.moveToFirst()) {
                stream.setStreamName(cursor.getString(0));
                stream.setStreamCode(cursor.getString(1));
                stream.setUrl(cursor.getString(2));
                stream.setDrmLicenseUrl(cursor.getString(3));
                stream.setDrmScheme(cursor.getString(4));
                return stream;
            }
        }
        if (channel != null) {
            stream.setUrl(channel.playbackUrl);
        }
        return stream;
    }

    /** Keeps the catch-up stream the server gave for the channel with this number. */
    public void updateStreamData(Integer channelNumber, unnamed.StreamData streamData) {
        if (channelNumber == null || streamData == null) {
            return;
        }
        synchronized (catchUpStreams) {
            catchUpStreams.put(channelNumber, streamData);
        }
    }

    /**
     * The stream's URL on the edge cache stored at provisioning ("edgeCache", a host or a URL
     * base): the scheme and host are replaced. Without an edge cache the URL is returned as it is.
     */
    public static String getEdgeCacheUrl(unnamed.StreamData streamData) {
        String url = checkStringIsNull(streamData == null ? null : streamData.getUrl());
        String edgeCache = checkStringIsNull(MyApplication.instance.getSharedPreferences("app_info_Provisional",
                MODE_PRIVATE).getString("edgeCache", "")).trim();
        android.net.Uri uri = android.net.Uri.parse(url);
        if (edgeCache.isEmpty() || uri.getScheme() == null || !uri.getScheme().startsWith("http")) {
            return url;
        }
        android.net.Uri edge = android.net.Uri.parse(edgeCache.contains("://") ? edgeCache : uri.getScheme() + "://" + edgeCache);
        return uri.buildUpon().scheme(edge.getScheme()).encodedAuthority(edge.getEncodedAuthority()).build().toString();
    }

    /** A channel logo given as a path: it is served from the middleware CDN stored at provisioning. */
    public String getChannelLogoUrl(unnamed.ChannelMaster channel) {
        android.content.SharedPreferences provisional = getSharedPreferences("app_info_Provisional", MODE_PRIVATE);
        String base = checkStringIsNull(provisional.getString("middleware_cdn", ""),
                checkStringIsNull(provisional.getString("middleware", "")));
        String path = checkStringIsNull(channel.iconUrl);
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base.endsWith("/") || path.startsWith("/") || base.isEmpty() ? base + path : base + "/" + path;
    }

    /**
     * Records the channel watched last (its id, stream URL, name and number); the guide's
     * "recent" filter and the player's return read the id back as EPG_LAST_CHANNEL.
     */
    public void updateChannels(String channelId, String url, String watched, String channelName, String channelNumber) {
        AppLog.log("last watched " + channelName + " - " + channelNumber + " " + url + " " + watched);
        try {
            AppPreferences.putValue(Integer.parseInt(channelId), "EPG_LAST_CHANNEL");
        } catch (NumberFormatException e) {
            AppLog.warn("channel id " + channelId);
        }
    }

    /** Stores a channel's guide events (the catch-up guide), off the main thread. */
    public void updateProgramGuide(int channelId, java.util.List<unnamed.ProgramEvent> events) {
        if (events == null) {
            return;
        }
        for (unnamed.ProgramEvent event : events) {
            event.channelId = channelId;
        }
        new Thread(() -> unnamed.AppDataManager.database.eventDao().insert(events)).start();
    }

    /** Prefers the audio track in the device's language, once the player knows its tracks. */
    public void setAudioTrack(androidx.media3.exoplayer.trackselection.DefaultTrackSelector trackSelector,
                              androidx.media3.exoplayer.ExoPlayer player) {
        if (player == null) {
            return;
        }
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                .setPreferredAudioLanguage(Locale.getDefault().getLanguage()).build());
    }

    /** Fades the view to the visibility over durationMs, then runs endAction. */
    public void animateView(View view, int visibility, int durationMs, Runnable endAction) {
        if (visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(visibility == View.VISIBLE ? 1.0f : 0.0f).setDuration(durationMs).withEndAction(() -> {
            view.setVisibility(visibility);
            view.setAlpha(1.0f);
            if (endAction != null) {
                endAction.run();
            }
        }).start();
    }

    /** The end of a view animation: the view is shown fully opaque again, then callback runs (ActionRunnable task 17). */
    public static void showViewAndNotify(View view, AnimationCallback callback) {
        view.setAlpha(1f);
        callback.onAnimationEnd();
    }
}
