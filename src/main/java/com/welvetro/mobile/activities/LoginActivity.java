/*
 * Runs the sign-in screen. It styles the form from the shared style model, watches connectivity,
 * and drives a multi-step login over the network. A validated tap on the login button sends the
 * credentials through a login call, and that call's response body becomes the token for a second
 * request carrying device details. User data from that reply is stored in preferences, then an
 * auth check compares the active device count with the account limit. Depending on the replies,
 * the flow ends in the main screen, a device-replacement dialog or an error message. Network calls
 * run on executors or a new thread, and a main-looper Handler is passed along for results.
 */
package com.welvetro.mobile.activities;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.login.LoginModel;
import com.welvetro.mobile.model.login.LoginUserDatum;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleButtons;
import com.welvetro.mobile.model.style.StyleDialog;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleLogin;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.services.BackgroundServices;

import java.io.File;
import java.io.StringReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.ImageLoader;
import unnamed.RequestTask;
import unnamed.ConnectivityReceiver;
import unnamed.AppDataManager;
import unnamed.AppPreferences;
import unnamed.ResultCallback;
import unnamed.HttpClients;
import unnamed.ApiService;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.AppLog;
import unnamed.ImageLoaderConfig;
import com.bumptech.glide.request.RequestOptions;
import unnamed.CrashReporter;
import unnamed.DataListener;
import androidx.appcompat.app.AlertDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.core.app.ActivityCompat;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

/**
 * Relies on MasterActivity for dialogs, fonts, button styling, the no-internet dialog and the
 * activity field used in listeners, none of which are declared here.
 */
public class LoginActivity extends MasterActivity {

    /**
     * One receiver instance serves both broadcast registrations in onCreate, and a single
     * unregisterReceiver call in onDestroy drops every filter it was registered with.
     */
    private final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Set only on API 28 and above. It stays null on older releases, which lets onDestroy skip the
     * unregister there.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Progress view made visible when a login starts; most result branches set it back to
     * INVISIBLE or GONE.
     */
    Loader loading;
    /**
     * Request code for the notification permission prompt; onRequestPermissionsResult acts only on
     * results carrying this value.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    private Toolbar mToolbar;
    /**
     * Holds the account-locked dialog while it is open; the dismiss listener resets it to null so
     * showLoginDialog can tell whether a dialog is showing.
     */
    private AlertDialog mLoginMessageDialog = null;
    private EditText edtUsername, edtPassword;
    private Button btnLogin;
    private TextView btnSHPassword, txtRecoverPwd, txtTagLine;
    private ImageView imgPoster;
    private TextView txtTitle, txtInfo;

    // Initialize the variable
    private void Init() {
        // Must run after setContentView, since findViewById only searches the inflated layout and
        // returns null for ids it lacks; txtInfo is treated as optional and null-checked before it
        // or txtTitle is used.
        mToolbar = findViewById(R.id.toolbar);
        edtUsername = findViewById(R.id.edtUsername);
        edtPassword = findViewById(R.id.edtPassword);
        loading = findViewById(R.id.loading);
        btnLogin = findViewById(R.id.btnLogin);
        btnSHPassword = findViewById(R.id.btnSHPassword);
        txtRecoverPwd = findViewById(R.id.txtRecoverPwd);
        txtTagLine = findViewById(R.id.txtTagLine);
        imgPoster = findViewById(R.id.imgPoster);
        txtTitle = findViewById(R.id.txtTitle);
        txtInfo = findViewById(R.id.txtInfo);
    }

    // Configure the toolbar
    private void configureToolbar() {
        // getSupportActionBar returns the bar only after setSupportActionBar has installed
        // mToolbar, so these two calls must keep this order.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Applies fonts and attaches every click handler, so it depends on Init having filled the view
     * fields first.
     */
    private void setData() {
        if (txtInfo != null) {
            // txtTitle gets its font inside the txtInfo check, so the code assumes both views are
            // present or absent together.
            txtTitle.setTypeface(getFont());
            txtInfo.setTypeface(getFontBold());
        }
        btnSHPassword.setOnClickListener(v -> togglePasswordVisibility());
        txtRecoverPwd.setOnClickListener(v -> openForgotPassword());
        // The on-screen back button and the system back callback registered in onCreate do the
        // same three steps: wipe the provisional app info, open InitialScreenActivity and finish
        // this screen.
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drop the provisional app info and go back to the initial screen
                SharedPreferences.Editor editor = MyApplication.appContext.getSharedPreferences("app_info_Provisional", 0).edit();
                editor.clear();
                // commit writes synchronously, so the cleared provisional preferences are stored
                // before the next activity starts and reads them.
                editor.commit();
                startActivity(new Intent(activity, InitialScreenActivity.class));
                finish();
            }
        });
        // Every login attempt starts here; onLoginClicked validates the form before any network
        // work.
        btnLogin.setOnClickListener(v -> onLoginClicked());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Listens for the app's own connectivity-change broadcast; on older releases the same
        // receiver is registered again below for the platform broadcast.
        registerBroadcastReceiver(LoginActivity.this, connectivityReceiver, new IntentFilter(MasterActivity.CHANGE_CONNECTIVITY));

        Init();
        configureToolbar();
        setData();

        // Static hook shared with ConnectivityReceiver. onDestroy clears it only while it still
        // points at this instance, so a newer screen's registration is left in place.
        ConnectivityReceiver.activity = this;

        int sdkInt = Build.VERSION.SDK_INT;
        // Check network status updates
        if (sdkInt < Build.VERSION_CODES.P) {
            registerBroadcastReceiver(this, connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else {
            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // NetworkCallback methods are invoked on a ConnectivityManager thread rather than the
            // main thread, so both handlers switch to the UI thread before touching the inherited
            // mInternetDialog.
            cm.registerDefaultNetworkCallback(mNetworkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    AppLog.log("onAvailable");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Closing the dialog and nulling the field lets a later onLost call
                            // showNoInternetDialog without an older dialog still attached.
                            if (mInternetDialog != null) {
                                mInternetDialog.dismiss();
                            }
                            mInternetDialog = null;
                        }
                    });
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    AppLog.log("onLost");
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showNoInternetDialog();
                        }
                    });
                }
            });
        }
        // Styling runs after Init and setData because it writes to the view fields they fill.
        setStyle();

        // Levels above S_V2 (API 33 and later) ask for POST_NOTIFICATIONS at runtime.
        // shouldShowRequestPermissionRationale is false before the first prompt and after the user
        // refuses further prompts, so the request is made then and skipped when a rationale would
        // be expected.
        if (sdkInt > Build.VERSION_CODES.S_V2) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                getNotificationPermission();
            }
        }

        // Registered with the dispatcher so that system back follows the same path as btnBack
        // instead of only finishing the activity.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                SharedPreferences.Editor editor = MyApplication.appContext.getSharedPreferences("app_info_Provisional", 0).edit();
                editor.clear();
                editor.commit();
                startActivity(new Intent(activity, InitialScreenActivity.class));
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate. unregisterNetworkCallback and unregisterReceiver
        // throw when the callback or receiver is not registered, hence each is wrapped in its own
        // try block.
        if (mNetworkCallback != null) {
            try {
                ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(mNetworkCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared so the field does not keep holding a callback that has been removed.
            mNetworkCallback = null;
        }
        if (ConnectivityReceiver.activity == this) {
            ConnectivityReceiver.activity = null;
        }
        try {
            if (connectivityReceiver != null)
                unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setStyle() {
        // Returns before any styling when no style model has been loaded, leaving the layout's own
        // defaults.
        if (MyApplication.styleModel == null)
            return;

        // Update toolbar style
        setToolbarStyle(findViewById(R.id.toolbarContainer));

        View layoutActionbar = findViewById(R.id.toolbarContainer);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutActionbar.getLayoutParams();
        layoutActionbar.setLayoutParams(layoutParams);

        // The login section and the global section each sit in their own try block, so a bad value
        // in the login section does not stop buttons, borders and body color from being applied.
        StyleModel styleModel = MyApplication.styleModel;
        try {
            if (styleModel.getLogin() != null) {
                StyleLogin login = styleModel.getLogin();
                if (login != null) {

                    // A color that Color.parseColor rejects throws and jumps to this block's
                    // catch, skipping the tagline and featured content as well.
                    String bgColor = MasterActivity.checkStringIsNull(login.getBackgroundColor());
                    if (bgColor.length() > 0) {
                        edtPassword.setBackgroundColor(Color.parseColor(bgColor));
                        edtUsername.setBackgroundColor(Color.parseColor(bgColor));
                    }

                    txtTagLine.setText(login.getTagLine());
                    if (txtInfo != null) {
                        if (login.getFeaturedText().length() > 0) {
                            // split with limit -1 keeps trailing empty pieces. A featured text of
                            // "Watch live", a newline, then "Anytime" sets the title to "Watch
                            // live" and the info to "Anytime"; "Watch live" alone gives a
                            // one-element array and an empty info line.
                            String[] featuredLines = login.getFeaturedText().split("\n", -1);
                            txtTitle.setText(featuredLines[0]);
                            txtInfo.setText(featuredLines.length > 1 ? featuredLines[1] : "");

                            // Glide's disk cache is off for the poster, and a failed image load is
                            // caught here so the title and info text set above stay in place.
                            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
                            try {
                                ImageLoader.load(LoginActivity.this, login.getFeaturedImage(),ImageLoaderConfig.getConfig(),options,imgPoster);
                            } catch (Exception e) {
                                AppLog.logError(e);
                            }

                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Superclass button styling comes first; the global button settings below then also
            // drive the input borders and the fonts of the smaller text views.
            setNormalButtonStyle(btnLogin);

            setNormalButtonFontStyle(btnSHPassword);
            setNormalButtonFontStyle(txtRecoverPwd);

            StyleGlobal globals = styleModel.getGlobals();
            if (globals != null) {
                StyleButtons styleButtons = globals.getButtons();
                if (styleButtons != null) {

                    if (styleButtons.getBorderWidth().length() > 0) {
                        // The first space-separated token is taken and px removed: "2px solid"
                        // becomes "2px", then "2", and Integer.parseInt gives a 2-pixel stroke.
                        // Each focus branch below repeats this parsing.
                        String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                        // Without a border color this drawable has neither stroke nor fill. The
                        // same instance is set on both input fields.
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                        String colorBorder = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                        if (colorBorder.length() > 0)
                            gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(colorBorder));

                        edtUsername.setBackground(gradientDrawable);
                        edtPassword.setBackground(gradientDrawable);
                    }

                    // Focus swaps the username background between two fresh drawables. The focused
                    // one is filled with the button background color and stroked with the focus
                    // border color; the unfocused one has only the normal border. With an empty
                    // borderWidth, focus changes leave the background alone.
                    edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) { // FocusBorderColor
                                if (styleButtons.getBorderWidth().length() > 0) {
                                    String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gradientDrawable = new GradientDrawable();

                                    String colorBackground = MasterActivity.checkStringIsNull(styleButtons.getBackgroundColor());
                                    AppLog.log("Focused > Bgcolor=" + colorBackground + " borderWidth=" + borderWidth);
                                    if (colorBackground.length() > 0)
                                        gradientDrawable.setColor(Color.parseColor(colorBackground));

                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                                    String colorBorder = MasterActivity.checkStringIsNull(styleButtons.getFocusBorderColor());
                                    if (colorBorder.length() > 0)
                                        gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(colorBorder));

                                    AppLog.log("Focused > color=" + colorBorder + " borderWidth=" + borderWidth);
                                    edtUsername.setBackground(gradientDrawable);
                                }

                            } else {
                                if (styleButtons.getBorderWidth().length() > 0) {
                                    String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                                    String colorBorder = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                                    if (colorBorder.length() > 0)
                                        gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(colorBorder));

                                    edtUsername.setBackground(gradientDrawable);
                                }
                            }
                        }
                    });


                    // Unlike the username field, the border drawable goes on the layPassword
                    // container, and the field itself is set transparent so the container's
                    // drawable shows through in both focus states.
                    edtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (hasFocus) {
                                if (styleButtons.getBorderWidth().length() > 0) {
                                    String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gradientDrawable = new GradientDrawable();

                                    String colorBackground = MasterActivity.checkStringIsNull(styleButtons.getBackgroundColor());
                                    if (colorBackground.length() > 0)
                                        gradientDrawable.setColor(Color.parseColor(colorBackground));

                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                                    String colorBorder = MasterActivity.checkStringIsNull(styleButtons.getFocusBorderColor());
                                    if (colorBorder.length() > 0)
                                        gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(colorBorder));

                                    findViewById(R.id.layPassword).setBackground(gradientDrawable);
                                    edtPassword.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                                }
                            } else {
                                if (styleButtons.getBorderWidth().length() > 0) {
                                    String borderWidth = styleButtons.getBorderWidth().split(" ")[0].replace("px", "");
                                    GradientDrawable gradientDrawable = new GradientDrawable();
                                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);

                                    String colorBorder = MasterActivity.checkStringIsNull(styleButtons.getBorderColor());
                                    if (colorBorder.length() > 0)
                                        gradientDrawable.setStroke(Integer.parseInt(borderWidth), Color.parseColor(colorBorder));

                                    findViewById(R.id.layPassword).setBackground(gradientDrawable);
                                    edtPassword.setBackgroundColor(getResources().getColor(R.color.colorTransparent));
                                }
                            }
                        }
                    });


                    // The toggle, recovery link and tagline take their font family from the global
                    // button settings; the tagline uses the small font size rather than the mobile
                    // size.
                    getCustomFont(btnSHPassword, styleButtons.getFontFamily());
                    getCustomFontSize(btnSHPassword, styleButtons.getMobileFontSize());

                    getCustomFont(findViewById(R.id.txtRecoverPwd), styleButtons.getFontFamily());
                    getCustomFontSize(findViewById(R.id.txtRecoverPwd), styleButtons.getMobileFontSize());


                    getCustomFont(findViewById(R.id.txtTagLine), styleButtons.getFontFamily());
                    getCustomFontSize(findViewById(R.id.txtTagLine), styleButtons.getSmallfontSize());


                }
                StyleBody body = globals.getBody();
                if (body != null) {
                    // This color is parsed without the emptiness check used above; a value
                    // parseColor rejects throws into the catch below after all button styling has
                    // already been applied.
                    findViewById(R.id.container).setBackgroundColor(Color.parseColor(body.getBackgroundColor()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an auth token for the given credentials on a background thread.
     */
    private void getAuthRequest(String username, String password) {
        // The Handler is bound to the main looper and passed along so sendAuthRequest can post its
        // results back to the UI thread. Each call creates a new single-thread executor.
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> sendAuthRequest(username, password, handler));
    }

    /**
     * Sends the login request and stores the returned user data.
     */
    final void getLoginRequest(String token, String userName, String password) {
        // token is either the raw body returned by the login call in sendAuthRequest or, after a
        // device replacement, the stored token with its auth= prefix removed.
        try {
            // Looked up only for versionName. A NameNotFoundException skips the whole request and
            // shows the administrator message instead.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            Map<String, String> map = new HashMap<>();
            map.put("username", userName);
            map.put("password", password);
            map.put("boxid", MyApplication.getDeviceIdentifier());
            map.put("ntype", "1");
            map.put("companyId", "1");
            map.put("appversion", pInfo.versionName);
            map.put("devicebrand", getDeviceBrand());
            map.put("screensize", getScreenSize());
            map.put("firmwareversion", getFirmwareVersion());
            // getMacAddr returns its fixed fallback address when no wlan0 hardware address can be
            // read.
            map.put("macaddress", getMacAddr());
            map.put("language", Locale.getDefault().getDisplayName());
            map.put("os", "Android");
            map.put("device_type", "mobile");
            String FireBaseDeviceToken = AppPreferences.getString2("FirebaseToken");
            map.put("notification_token", FireBaseDeviceToken);
            // The same middleware value from the provisioning model serves the login call, this
            // request and both auth checks.
            final String middlewareLogin = AppPreferences.getProvisioningModel().getMiddleware();

            ResultCallback callback_getLoginRequest = new ResultCallback() {
                @Override
                public void onSuccess(String response) {
                    // The reply is parsed with Gson before any status check, so the token and user
                    // name below are stored even when it reports an error; the non-dual error
                    // branch then calls AppPreferences.clearAll.
                    LoginModel loginModel = (LoginModel) new Gson().fromJson(new StringReader(response), TypeToken.get(LoginModel.class));

                    // Stored with an auth= prefix that onReplace strips again: a token abc is
                    // saved as auth=abc and later sent back as abc.
                    AppPreferences.putValue("auth="+token, "LOGIN_TOKEN");
                    AppPreferences.putValue(userName, "UserName");
                    createLoginLog();
                    // A non-empty response object list is treated as success, and only the first
                    // entry's first user record is read.
                    if (!loginModel.getLoginResponseObject().isEmpty()) {
                        LoginUserDatum loginUserDatum = loginModel.getLoginResponseObject().get(0).getUserData().get(0);
                        SharedPreferences.Editor edit = AppPreferences.instance.getEditor();
                        edit.putString("firstname", loginUserDatum.getFirstname());
                        edit.putString("lastname", loginUserDatum.getLastname());
                        edit.putString("email", loginUserDatum.getEmail());
                        edit.putString("address", loginUserDatum.getAddress());
                        edit.putString("city", loginUserDatum.getCity());
                        edit.putString("country", loginUserDatum.getCountry());
                        edit.putString("telephone", loginUserDatum.getTelephone());
                        edit.putString("timezone", loginUserDatum.getTimezone());
                        edit.putString("timezone_epg", loginUserDatum.getTimezoneEpg());
                        edit.putString("timestamp", loginUserDatum.getTimestamp());
                        edit.putString("user_id", loginUserDatum.getUserId());
                        edit.putString("device_id", loginUserDatum.getDeviceId());
                        edit.putString("device_mac_address", loginUserDatum.getDeviceMacAddress());
                        edit.putString("os", loginUserDatum.getOs());
                        edit.putBoolean("device_active", loginUserDatum.getDeviceActive());
                        edit.putString("device_ip", loginUserDatum.getDeviceIp());
                        edit.putBoolean("beta_user", loginUserDatum.getBetaUser());
                        edit.putBoolean("account_lock", loginUserDatum.getAccountLock());
                        edit.putInt("max_login_limit", loginUserDatum.getMaxLoginLimit());
                        edit.putString("device_brand", loginUserDatum.getDeviceBrand());
                        edit.putString("pin", loginUserDatum.getPin());
                        // commit is synchronous, so the profile values are written before the auth
                        // check is requested.
                        edit.commit();
                        // Asks the middleware for the number of active devices on this account and
                        // whether this device is among them.
                        HttpClients.requestAuth(AppPreferences.getProvisioningModel().getMiddleware(), token, userName, new ResultCallback() {
                            @Override
                            public void onSuccess(String response) {
                                loading.setVisibility(View.INVISIBLE);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Missing keys default to 0 and false, so a reply without
                                    // activeDeviceCount counts as zero active devices and passes
                                    // the limit check.
                                    int activeDeviceCount = jsonObject.optInt("activeDeviceCount", 0);
                                    boolean isCurrentDeviceFound = jsonObject.optBoolean("isCurrentDeviceIdFound", false);
                                    // With a limit of 2, three active devices and this device not
                                    // among them, the replacement dialog opens. Three devices with
                                    // this one found, or any count of two or fewer, continue the
                                    // login.
                                    if (activeDeviceCount > loginUserDatum.getMaxLoginLimit() && !isCurrentDeviceFound) {
                                        // The report carries the raw reply, the compared numbers
                                        // and this device's identifier before the dialog opens.
                                        CrashReporter.report(new Exception("Successfully Logged In\n" + response + "\n\nCondition\nactiveDeviceCount > loginUserDatum.getMaxLoginLimit() && !isCurrentDeviceFound=" + activeDeviceCount + ">" + loginUserDatum.getMaxLoginLimit() + " isCurrentDeviceFound=false\n\n\nCurrent DeviceId=" + MyApplication.getDeviceIdentifier()));
                                        showDeviceSelectionDialog();
                                    } else {
                                        try {
                                            // Deletes api_response.json from the app's internal
                                            // files directory, so no such file from before this
                                            // login remains when app data is fetched.
                                            File file = new File(getApplicationContext().getFilesDir(), "api_response.json");
                                            if (file.exists()) { // Check if the file exists
                                                file.delete(); // Delete the file
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            // App data is fetched first. Only after it succeeds is
                                            // the sync started, and the sync is not awaited: the
                                            // resets and navigation below go ahead whatever it
                                            // reports, while a sync failure only reaches
                                            // handleAPIFailure.
                                            MyApplication.fetchAppData(new DataListener() {
                                                @Override
                                                public void onSuccess(Object obj) {
                                                    MyApplication.syncAppData(new DataListener() {
                                                        @Override
                                                        public void onSuccess(Object obj) {
                                                        }

                                                        @Override
                                                        public void onFailure(String errorMessage) {
                                                            handleAPIFailure(errorMessage);
                                                        }
                                                    });
                                                    // Overwrites the stored EPG and channel sync markers
                                                    // with a dash and sets the channel-list flag to
                                                    // false.
                                                    AppPreferences.putValue("-", "EPGLastSyncTime");
                                                    AppPreferences.putValue("-", "EPGLastSyncTimeShow");
                                                    AppPreferences.putValue("-", "EPG_VERSION_PREF");
                                                    AppPreferences.putValue("-", "CHANNEL_VERSION_PREF");
                                                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("IsChannelListUpdate182", false).commit();

                                                    // new Handler() binds to the looper of the thread
                                                    // running this callback. After 1000 ms it shows the
                                                    // success message, opens MainActivity, starts the
                                                    // background services and closes this screen.
                                                    new Handler().postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showMessageToUser(getString(R.string.you_have_logged_in_successfully));
                                                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                                            BackgroundServices.start(activity);
                                                            finish();
                                                        }
                                                    }, 1000);

                                                }

                                                @Override
                                                public void onFailure(String errorMessage) {
                                                    handleAPIFailure(errorMessage);
                                                }
                                            });

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    handleAPIFailure(e.toString());
                                }
                            }

                            @Override
                            public void onFailure(String error) {
                                handleAPIFailure(error);
                            }
                        });
                    } else {
                        // Dual login attempt: let the user choose which device stays logged in
                        if (loginModel.getStatusCode() == 705 || loginModel.getErrorDescription().equals("DUAL_LOGIN_ATTEMPT")) {

                                // Reached on status 705 or the DUAL_LOGIN_ATTEMPT description. The
                                // auth request runs first; the device dialog opens only if it
                                // succeeds, otherwise the server's extra data is shown as a
                                // message.
                                HttpClients.requestAuth(AppPreferences.getProvisioningModel().getMiddleware(), token, userName, new ResultCallback() {
                                    @Override
                                    public void onSuccess(String data) {
                                        loading.setVisibility(View.GONE);
                                        showDeviceSelectionDialog();
                                    }
                                    @Override
                                    public void onFailure(String error) {
                                        loading.setVisibility(View.GONE);
                                        showMessageToUser(loginModel.getExtraData());
                                    }
                                });
                        } else {
                            // Unable to login.
                            AppPreferences.clearAll();
                            loading.setVisibility(View.GONE);
                            // An ACCOUNT_LOCKED description, compared ignoring case, gets the
                            // styled dialog from showLoginDialog. Any other error shows the
                            // server's extra data as a plain message.
                            if (loginModel.getErrorDescription().equalsIgnoreCase("ACCOUNT_LOCKED")) {
                                showLoginDialog(loginModel.getExtraData());
                            } else {
                                showMessageToUser(loginModel.getExtraData());
                            }
                        }

                    }
                }

                @Override
                public void onFailure(String error) {
                    // Covers failure of the request itself, as opposed to an error reported inside
                    // a parsed reply.
                    loading.setVisibility(View.INVISIBLE);
                    handleAPIFailure(error);
                }
            };
            Handler handler = new Handler(Looper.getMainLooper());
            // RequestTask receives the form map, the main-looper handler and a last argument of 0.
            // onReplace reuses the class with a menu id in place of the map and a last argument of
            // 1.
            Executors.newSingleThreadExecutor().execute(new RequestTask(middlewareLogin, token, map, handler, callback_getLoginRequest, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            showMessageToUser(getString(R.string.please_contact_administrator_for_packagenamenotfoundexception_or_try_after_some_time));
        }
    }

    private String getDeviceBrand() {
        // A BRAND of b and a MODEL of m give "b - m".
        return Build.BRAND + " - " + Build.MODEL;
    }

    private String getFirmwareVersion() {
        // SDK_INT 33 with RELEASE 13 gives "SDK 33 (13)".
        return new StringBuilder("SDK ").append(Build.VERSION.SDK_INT).append(" (").append(Build.VERSION.RELEASE).append(")").toString();
    }

    private String getMacAddr() {
        try {
            // Only an interface named wlan0, matched ignoring case, is read. The first match
            // returns at once, as an empty string when it reports no hardware address.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X prints each byte as two uppercase hex digits, with negative bytes shown
                    // unsigned. Bytes 0x1A and 0xAB build "1A:AB:", and the trailing colon is then
                    // removed.
                    res1.append(String.format("%02X:", b));
                }
                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface exists or interface enumeration throws.
        return "02:00:00:00:00:00";
    }

    private String getScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Pixel width and height followed by the density name from getDensityName, for example
        // "1080 x 2400 " plus that name.
        return displayMetrics.widthPixels + " x " + displayMetrics.heightPixels + " " + getDensityName(displayMetrics.density, displayMetrics.densityDpi);
    }

    /**
     * Requests POST_NOTIFICATIONS only on API 33 and above, the releases where this permission is
     * asked for at runtime.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSION_REQUEST_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for PERMISSION_REQUEST_CODE are considered; an empty grantResults array,
        // which the platform delivers when the request is interrupted, is skipped.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0) {
                int cameraGrantResult = grantResults[0];
            }
        }
    }

    /** The login request under the name and argument order TaskRunner task 4 uses. */
    public static void sendAuthRequest(LoginActivity activity, Handler handler, String userName, String password) {
        // Forwards to the instance method with the arguments reordered; the given handler decides
        // which thread receives the result.
        activity.sendAuthRequest(userName, password, handler);
    }

    /**
     * Called on the executor thread from getAuthRequest. The login call carries user name,
     * password, device identifier and a fixed "1". On success the response body becomes the token
     * for getLoginRequest. Both outcomes are posted to the handler, so view work happens on its
     * looper.
     */
    private void sendAuthRequest(String userName, String Password, Handler handler) {
        HttpClients.enqueueCallback(((ApiService) HttpClients.getClient(AppPreferences.getProvisioningModel().getMiddleware()).getService()).login(userName, Password, MyApplication.getDeviceIdentifier(), "1"), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                handler.post(() -> {
                    // Update UI with results using the handler on the main thread.
                    getLoginRequest(response, userName, Password);
                });
            }
            @Override
            public void onFailure(String error) {
                handler.post(() -> {
                    // Update UI with results using the handler on the main thread.
                    handleAPIFailure(error);
                    loading.setVisibility(View.INVISIBLE);
                });
            }
        });
    }

    private void togglePasswordVisibility() {
        // The toggle's own label holds the state. "SHOW" means the password is masked, so a tap
        // reveals it; any other label, such as "HIDE", masks it again.
        if (btnSHPassword.getText().toString().equals("SHOW")) {
            edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            btnSHPassword.setText("HIDE");
        } else {
            edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            btnSHPassword.setText("SHOW");
        }
        // Keep the cursor at the end of the text
        edtPassword.setSelection(edtPassword.length());
    }

    private void openForgotPassword() {
        startActivity(new Intent(this, ForgotPasswordActivity.class),
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
    }

    private void onLoginClicked() {
        // equalsIgnoreCase("") is true only for empty text, so a user name made of spaces passes
        // this check.
        if (edtUsername.getText().toString().equalsIgnoreCase("")) {
            showMessageToUser(getString(R.string.username_should_not_be_blank));
            return;
        }
        if (edtPassword.getText().toString().equalsIgnoreCase("")) {
            showMessageToUser(getString(R.string.password_should_not_be_blank));
            return;
        }
        // Checks run in order: empty user name, empty password, connectivity, device identifier.
        // The first failure shows its message and nothing is sent.
        if (ConnectivityReceiver.isConnected()) {
            if (MyApplication.getDeviceIdentifier().length() == 0) {
                showMessageToUser(getString(R.string.device_id_is_not_found_please_contact_to_administrator));
                return;
            }
            loading.setVisibility(View.VISIBLE);
            // Resets the isEPGDownloaded value to an empty string before a new login begins.
            AppPreferences.putValue("", "isEPGDownloaded");
            // Work leaves the UI thread twice: this thread runs startAuthRequest, and
            // getAuthRequest then hands the login call to its own executor.
            new Thread(() -> startAuthRequest()).start();
            return;
        }
        showMessageToUser(getString(R.string.internet_not_connected));
    }

    private void startAuthRequest() {
        // AppDataManager's cache is cleared before the field values are read and sent.
        AppDataManager.clearCache();
        getAuthRequest(edtUsername.getText().toString(), edtPassword.getText().toString());
    }

    private void showDeviceSelectionDialog() {
        // showDualLoginDialog comes from the superclass and reports the user's choice through
        // DualLoginCallback.
        showDualLoginDialog(getString(R.string.you_are_logged_in_on_another_device_do_you_want_to_log_out_from_other_devices_and_login_on_this_one), new DualLoginCallback() {
            @Override
            public void onCancel() {
                // Cancel calls AppPreferences.clearAll and closes this screen, unlike the back
                // paths, which open InitialScreenActivity.
                AppPreferences.clearAll();
                finish();
                // Handle cancel action

            }

            @Override
            public void onReplace(String menuId) {
                // The replacement request sends the stored token with its auth= prefix still
                // attached, plus the menuId. On success the login is rerun with the prefix
                // stripped and the current field values, so auth=abc goes back in as abc.
                String middleware = AppPreferences.getProvisioningModel().getMiddleware();
                String loginToken = AppPreferences.getString2("LOGIN_TOKEN");
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        loading.setVisibility(View.VISIBLE);
                        getLoginRequest(AppPreferences.getString2("LOGIN_TOKEN").replace("auth=", ""), edtUsername.getText().toString(), edtPassword.getText().toString());
                    }

                    @Override
                    public void onFailure(String error) {
                        handleAPIFailure(error);
                    }
                };
                Handler handler = new Handler(Looper.getMainLooper());
                Executors.newSingleThreadExecutor().execute(new RequestTask(middleware, loginToken, menuId, handler, callback, 1));
            }

        });

    }

    private void showLoginDialog(String message) {
        // If a dialog is already shown, it is dismissed and the method calls itself once. The
        // field is null by then, so the second call takes the else branch and builds a fresh
        // dialog with the new message.
        if (mLoginMessageDialog != null) {
            mLoginMessageDialog.dismiss();
            mLoginMessageDialog = null;
            showLoginDialog(message);
        } else {
            View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_notification, null);

            mLoginMessageDialog = new AlertDialog.Builder(LoginActivity.this, com.welvetro.mobile.R.style.SmallDialogTheme).setView(view).show();
            // A transparent window background leaves only the CardView styled by
            // setDialogBackground visible.
            mLoginMessageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Reads the dialog style directly from MyApplication.styleModel, so a style model with
            // globals must already be loaded.
            StyleDialog styleDialog = MyApplication.styleModel.getGlobals().getStyleDialog();
            {
                CardView cardDialog = (CardView) mLoginMessageDialog.findViewById(R.id.cardView);
                ImageView layDialogImgTexture = mLoginMessageDialog.findViewById(R.id.layDialogImgTexture);
                setDialogBackground(styleDialog, cardDialog, layDialogImgTexture);
            }

            // Resetting the field on any dismissal, by the OK button or otherwise, lets the next
            // call build a new dialog.
            mLoginMessageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mLoginMessageDialog = null;
                }
            });

            TextView dialogTitle = (TextView) view.findViewById(com.welvetro.mobile.R.id.dialogTitle);
            TextView dialogMessage = (TextView) view.findViewById(com.welvetro.mobile.R.id.dialogMessage);
            Button dialogOkButton = (Button) view.findViewById(com.welvetro.mobile.R.id.dialogOK);

            setDialogTextFont(styleDialog, dialogMessage);
            setDialogHeaderTextFont(styleDialog, dialogTitle);
            setDialogButtonStyle(styleDialog, dialogOkButton);
            {
                // Title, message and button are null-checked because they come from the inflated
                // dialog_notification layout.
                if (dialogMessage != null)
                    dialogMessage.setText(message);
                if (dialogTitle != null) {
                    dialogTitle.setText(R.string.unable_login);
                }
                if (dialogOkButton != null) {
                    dialogOkButton.requestFocus();
                    // The OK handler reads mLoginMessageDialog when clicked and dismisses it,
                    // which in turn fires the dismiss listener above.
                    dialogOkButton.setOnClickListener(v -> mLoginMessageDialog.dismiss());
                }
            }


        }
    }

    /**
     * Contract for showDualLoginDialog: onReplace receives a menuId that this screen forwards with
     * the stored token, and onCancel runs when the user declines.
     */
    public interface DualLoginCallback {
        void onReplace(String menuId);

        void onCancel();
    }

}
