/*
 * Runs the first-launch provisioning screen. When no provisional init id is stored, it sends
 * device details to a provisioning endpoint, optionally with a zip code typed into the OtpView,
 * and styles the screen from the ProvisioningModel the server returns. A call without a zip that
 * returns status "success" saves the model and goes straight to a second call using the first
 * returned id; any other status shows the zip entry layout. A zip call that does not fail shows a
 * location list, and picking an entry runs the id call, which saves the model, loads configuration
 * and opens SplashActivity. Requests start on a one-off executor thread, and UI updates are posted
 * back with runOnUiThread.
 */
package com.welvetro.mobile.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.model.ProvisioningModel;
import com.welvetro.mobile.views.otp_view.OtpView;

import java.io.StringReader;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ApiCallback;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.ConfigModel;
import unnamed.CrashReporter;
import unnamed.DataListener;
import unnamed.HttpClients;
import unnamed.ImageLoader;
import com.welvetro.mobile.adapter.LocationAdapter;
import com.welvetro.mobile.adapter.LocationAdapter.OnItemClickListener;
import unnamed.ResponseListener;
import com.google.gson.reflect.TypeToken;
import androidx.activity.OnBackPressedCallback;
import retrofit2.Call;
import com.google.gson.Gson;

/**
 * Relies on MasterActivity for the activity reference, font and size helpers, handleAPIFailure,
 * the exit dialog and getExtraParameters.
 */
public class InitialScreenActivity extends MasterActivity {

    private Button btnContinue;
    private RecyclerView locationSelectionList;
    private TextView txtVersion, txtMessage, txtLocationMessage;
    private ImageView imgLogo, imgLocationLogo;
    /**
     * Set true by the first back press and reset two seconds later through backKeyHandler; a
     * second press while it is true exits.
     */
    boolean isBackKeyPressed = false;
    Handler backKeyHandler = new Handler();
    private OtpView otpView;
    /**
     * Holds the first provisioning response parsed in this activity and is assigned only while
     * null, so later responses do not replace it; location styling and focus colours read from it.
     */
    ProvisioningModel model = null;
    /**
     * Registered in onCreate for "DEVICE_ID_GENERATED" and unregistered in onDestroy.
     */
    private StateReceiver stateReceiver = new StateReceiver();

    /**
     * Hides the progress view and applies the logo and message from the model. Whether the model
     * is null or styling throws, it still shows the zip layout and refocuses the zip entry.
     */
    final void setView(ProvisioningModel model) {
        findViewById(R.id.progress).setVisibility(View.GONE);
        if (model != null) {
            try {
                // The logo is sized and loaded only when both the width and the logo value are
                // non-blank after trimming.
                if (!model.getInitLogoWidth().trim().isEmpty() && !model.getInitLogo().trim().isEmpty()) {
                    ViewGroup.LayoutParams layoutParams = imgLogo.getLayoutParams();
                    try {
                        AppLog.log("SetView Logo Width =>" + model.getInitLogoWidth());
                        // A width containing "%" is read as a percentage of screen height, so
                        // "30%" passes 30 to setImageSize. Otherwise a value such as "120px"
                        // becomes a width of 120 pixels.
                        if (model.getInitLogoWidth().contains("%"))
                            setImageSize(Integer.parseInt(model.getInitLogoWidth().replace("px", "").replace("%", "")));
                        else
                            layoutParams.width = Integer.parseInt(model.getInitLogoWidth().replace("px", ""));
                    } catch (Exception e) {
                        // An unparseable width is only logged, so the logo image is still loaded.
                        AppLog.logError(e);
                    }
                    ImageLoader.load(activity, model.getInitLogo(), null, null, imgLogo);
                }

                txtMessage.setText(model.getInitMessage());
                setTextStyle(model);
            } catch (Exception e) {
                // Any styling failure, such as a bad colour string, is swallowed so the layout
                // below is still shown.
                e.printStackTrace();
            }
        }
        findViewById(R.id.layout).setVisibility(View.VISIBLE);
        focusOnZipCode();
    }

    /**
     * Hides both the progress view and the zip layout. Logo, font and colour settings come from
     * the field model, while the list of locations and its size come from the argument.
     */
    final void setViewForLocationSelection(ProvisioningModel provisioningModel) {
        findViewById(R.id.progress).setVisibility(View.GONE);
        findViewById(R.id.layout).setVisibility(View.GONE);
        if (provisioningModel != null) {
            try {
                if (!model.getInitLogoWidth().trim().isEmpty() && !model.getInitLogo().trim().isEmpty()) {
                    ViewGroup.LayoutParams layoutParams = imgLocationLogo.getLayoutParams();
                    try {
                        AppLog.log("Logo Width =>" + model.getInitLogoWidth());
                        if (model.getInitLogoWidth().contains("%"))
                            setImageSize(Integer.parseInt(model.getInitLogoWidth().replace("px", "").replace("%", "")));
                        else
                            layoutParams.width = Integer.parseInt(model.getInitLogoWidth().replace("px", ""));
                    } catch (Exception e) {
                        AppLog.logError(e);
                    }
                    ImageLoader.load(activity, model.getInitLogo(), null, null, imgLocationLogo);
                }
                // Without a location list, only the logo is applied and the location layout is
                // shown empty.
                if (provisioningModel.getInitId() != null) {
                    btnContinue.setOnFocusChangeListener((view, androidBoolean) -> onLocationFocusChange(view, androidBoolean));
                    btnContinue.setOnClickListener(v -> onLocationSelected(provisioningModel, v));
                    getCustomFontSize(btnContinue, model.getInitFontSize());
                    getCustomFont(btnContinue, model.getInitFontFamily());
                    // With exactly one location, the message is hidden and Continue is shown and
                    // focused; clicking it provisions with index 0. With more than one, Continue
                    // is hidden and the prompt is shown. The adapter is set in both cases.
                    if (provisioningModel.getInitId().size() == 1) {
                        txtLocationMessage.setVisibility(View.GONE);
                        btnContinue.setVisibility(View.VISIBLE);
                        btnContinue.requestFocus();
                    } else {
                        btnContinue.setVisibility(View.GONE);
                        txtLocationMessage.setText(R.string.choose_your_location);
                    }
                    String initFontColor = MasterActivity.checkStringIsNull(model.getInitFocusColor());
                    String initFontSize = model.getInitFontSize().replace("px", "");
                    getCustomFontSize(txtLocationMessage, initFontSize);
                    getCustomFont(txtLocationMessage, model.getInitFontFamily());
                    // Color.parseColor throws on an unparseable colour, which jumps to the catch
                    // below and skips creating the adapter.
                    txtLocationMessage.setTextColor(Color.parseColor(initFontColor));
                    LocationAdapter langSelectionAdapter = new LocationAdapter(this, provisioningModel.getInitId(), model);
                    langSelectionAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The clicked position indexes the same getInitId list that was handed
                            // to the adapter.
                            setProvisioningWithId(provisioningModel.getInitId().get(position).getId());
                        }
                    });
                    locationSelectionList.setAdapter(langSelectionAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The location layout becomes visible even when setup above failed.
        findViewById(R.id.locationSelectionLayout).setVisibility(View.VISIBLE);
    }

    /**
     * The background colour stays fixed. The border uses the focus colour while the view has focus
     * and the button focus colour once it loses it.
     */
    private void onLocationFocusChange(View v, boolean b) {
        String bgColor, fontColor;
        bgColor = model.getInitBackgroundColor();
        fontColor = model.getInitFocusColor();
        if (!b) fontColor = model.getInitButtonFocusColor();
        setBackgroundStyle(v, model.getInitBorderWidth(), fontColor, bgColor);
    }

    private void onLocationSelected(ProvisioningModel model, View v) {
        setProvisioningWithId(model.getInitId().get(0).getId());
    }

    /**
     * Only the first space-separated token of the border width is used, with "px" removed, so "2px
     * solid" gives 2. The OtpView gets line width and colour directly. Other views get a stroked
     * GradientDrawable under the wildcard state, so every state looks the same. Parse errors
     * propagate to the caller.
     */
    private void setBackgroundStyle(View v, String borderWidth, String firColor, String bgColor) {
        borderWidth = borderWidth.split(" ")[0].replace("px", "");
        if (v == otpView) {
            otpView.setLineWidth(Integer.parseInt(borderWidth));
            otpView.setLineColor(Color.parseColor(firColor));
            otpView.setBackgroundColor(Color.parseColor(bgColor));
        } else {
            GradientDrawable shape = new GradientDrawable();
            shape.setStroke(Integer.parseInt(borderWidth), Color.parseColor(firColor));
            shape.setColor(Color.parseColor(bgColor));
            StateListDrawable states = new StateListDrawable();
            states.addState(StateSet.WILD_CARD, shape);
            v.setBackground(states);
        }
    }

    /**
     * Converts a percentage into pixels of screen height. For example, a 1920-pixel height at 25
     * gives 480 for imageHeight, and the main logo's width becomes 480 × 9 / 16 = 270. The
     * location logo only gets the new height.
     */
    private void setImageSize(int size) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        AppLog.log("Screen Size=>  Width=" + displayMetrics.widthPixels + " Height=" + height);
        int imageHeight = (int) ((height * size) / 100.0);
        AppLog.log("ImageSize => Height=" + imageHeight);
        // Each logo is resized in its own try, so a failure on one does not skip the other.
        try {
            ViewGroup.LayoutParams param_logo = imgLogo.getLayoutParams();
            param_logo.height = imageHeight;
            param_logo.width = (int) ((imageHeight * 9.0) / 16.0);
            imgLogo.setLayoutParams(param_logo);
        } catch (Exception e) {
            AppLog.logError(e);
        }
        try {
            ViewGroup.LayoutParams param_image_logo = imgLocationLogo.getLayoutParams();
            param_image_logo.height = imageHeight;
            imgLocationLogo.setLayoutParams(param_image_logo);
        } catch (Exception e) {
            AppLog.logError(e);
        }
    }

    /**
     * Strips "px" from the font size, so "18px" sizes both the message and the digits at 18. The
     * message uses the init colour. The digits and the OtpView border use the focus colour.
     */
    private void setTextStyle(ProvisioningModel model) {
        String mInitFocusColor = MasterActivity.checkStringIsNull(model.getInitFocusColor());
        String mInitColor = MasterActivity.checkStringIsNull(model.getInitColor());
        String mInitFontSize = model.getInitFontSize().replace("px", "");
        getCustomFontSize(otpView, mInitFontSize);
        getCustomFontSize(txtMessage, mInitFontSize);
        getCustomFont(txtMessage, model.getInitFontFamily());
        getCustomFont(otpView, model.getInitFontFamily());
        txtMessage.setTextColor(Color.parseColor(mInitColor));
        otpView.setTextColor(Color.parseColor(mInitFocusColor));
        setBackgroundStyle(otpView, model.getInitBorderWidth(), mInitFocusColor, model.getInitBackgroundColor());
    }

    private void handleIntent(Intent intent) {}

    /**
     * Finishes the activity and then ends the process.
     */
    public void onBack() {
        try {
            finish();
            System.exit(0);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * After a configuration change handled here, the location list is hidden and the zip layout is
     * shown again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        findViewById(R.id.locationSelectionLayout).setVisibility(View.GONE);
        findViewById(R.id.layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before either early return, so onDestroy always has a receiver to
        // unregister.
        MasterActivity.registerBroadcastReceiver(this, stateReceiver, new IntentFilter("DEVICE_ID_GENERATED"));
        if (this.isTVDevice()) {
            showExitAppDialog("Mobile App not supported on this device.", "Please install the TV version of this app.");
            return;
        }
        // A stored init id means the device was already provisioned, so the activity goes straight
        // to the splash screen.
        if (!AppPreferences.getProvisionalInitId().trim().isEmpty()) {
            startActivity(new Intent(activity, SplashActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_initial_screen);
        System.gc();
        btnContinue = findViewById(R.id.btnContinue);
        txtVersion = findViewById(R.id.txtVersion);
        txtMessage = findViewById(R.id.txtMessage);
        txtLocationMessage = findViewById(R.id.txtLocationMessage);
        imgLocationLogo = findViewById(R.id.imgLocationLogo);
        otpView = findViewById(R.id.otp_view);
        locationSelectionList = findViewById(R.id.vgLocationSelection);
        LinearLayoutManager langLayoutManager = new LinearLayoutManager(this);
        langLayoutManager.setOrientation(RecyclerView.VERTICAL);
        locationSelectionList.setLayoutManager(langLayoutManager);

        imgLogo = findViewById(R.id.imgLogo);
        txtVersion.setTypeface(getFont());
        // The displayed version matches the "1.86" sent in both provisioning requests.
        txtVersion.setText("Version. 1.86");
        findViewById(R.id.layout).setVisibility(View.VISIBLE);
        findViewById(R.id.locationSelectionLayout).setVisibility(View.GONE);

        // Makes the first request without a zip. If the device id is still empty, nothing happens
        // and StateReceiver retries later.
        setProvisioning(null);

        otpView.setOtpCompletionListener(this::onZipSubmitted);
        otpView.requestFocus();
        // Returning true consumes D-pad key-down events, so arrow keys do not move focus away from
        // the OtpView.
        otpView.setOnKeyListener((view, i, keyEvent) -> isDirectionalKey(view, i, keyEvent));
        otpView.setOnClickListener(v -> onZipCodeClick(v));
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            private void resetBackKeyPressed() {
                isBackKeyPressed = false;
            }

            // Exit only when back is pressed twice within two seconds
            @Override
            public void handleOnBackPressed() {
                // Drops any pending reset before a new one is posted, so only the latest
                // two-second window applies.
                backKeyHandler.removeCallbacksAndMessages(null);
                backKeyHandler = new Handler();
                if (isBackKeyPressed) {
                    onBack();
                    return;
                }
                isBackKeyPressed = true;
                backKeyHandler.postDelayed(this::resetBackKeyPressed, 2000);
            }
        });
    }

    /**
     * Returns true only on key-down of the four D-pad directions. Key-up and all other keys return
     * false and pass through.
     */
    private static boolean isDirectionalKey(View view, int keyCode, android.view.KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN &&
                         (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                          keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                          keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                          keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    private void onZipCodeClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks the input method to show the soft keyboard for the view with id edtZipCode.
        imm.showSoftInput(findViewById(R.id.edtZipCode), InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Invoked by the OtpView completion listener once the code is complete. It hides the keyboard
     * and then sends the zip.
     */
    private void onZipSubmitted(String zipcode) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(otpView.getWindowToken(), 0);
        setProvisioning(zipcode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(stateReceiver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }


    // Provisioning a device
    public void setProvisioning(final String initZip) {
        // An empty device identifier leaves the screen unchanged. The DEVICE_ID_GENERATED
        // broadcast calls this method again later.
        String deviceId = MyApplication.getDeviceIdentifier();
        if (deviceId.isEmpty())
            return;
        // INVISIBLE keeps the zip layout's space while the progress view shows.
        findViewById(R.id.layout).setVisibility(View.INVISIBLE);
        findViewById(R.id.locationSelectionLayout).setVisibility(View.GONE);
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        // Creates a new single-thread executor for each request. Calling shutdown right after
        // execute still lets the queued task run, and the thread then ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            runProvisioning(initZip);
        });
        executor.shutdown();
    }

    private void runProvisioning(String initZip) {
        // The device identifier is sent twice. The device name keeps only letters, digits and
        // spaces, so "Pixel-7 (Pro)" becomes "Pixel7 Pro". initZip is null for the first probe.
        final Call<String> provisionCall = ((ConfigModel) HttpClients.getDefaultClient().getService()).provision(
                MyApplication.getDeviceIdentifier(), MyApplication.getDeviceIdentifier(), "1", "1", "1.86",
                MyApplication.getDeviceName(this).replaceAll("[^a-zA-Z0-9 ]", ""), MyApplication.getDeviceDetails(this),
                MyApplication.getOsVersion(), MyApplication.getDeviceModel().concat(""),
                Locale.getDefault().getDisplayName(), "Android", "androidmobile", "89",
                "com.welvetro.mobile", initZip);

        // The response arrives asynchronously, and each UI change in these callbacks is posted
        // with runOnUiThread.
        provisionCall.enqueue(new ResponseListener(provisionCall, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    StringReader reader = new StringReader(result);
                    Gson gson = new Gson();
                    final ProvisioningModel model = (ProvisioningModel) gson.fromJson(reader, TypeToken.get(ProvisioningModel.class));
                    // Only the first parsed response is stored in the activity field.
                    if (InitialScreenActivity.this.model == null)
                        InitialScreenActivity.this.model = model;
                    // Without a zip, a "success" status saves "Blank" as the zip, stores the model
                    // and goes straight to the id call with the first id. Any other status shows
                    // the zip entry screen.
                    if (initZip == null) {
                        // A null status throws here, which the catch below prints and reports.
                        if (model.getInit_status().equalsIgnoreCase("success")) {
                            AppPreferences.putValue("Blank", "ZipCode");
                            AppPreferences.saveProvisioningModel(model);
                            setProvisioningWithId(model.getInitId().get(0).getId());
                        } else
                            runOnUiThread(() -> setView(model));
                    } else if (model.getInit_status().equalsIgnoreCase("fail"))
                        runOnUiThread(() -> setViewWithFocus(model));
                    else
                        runOnUiThread(() -> applyLocationSelection(initZip, model));
                } catch (Exception e) {
                    // Parsing or status errors are reported, and the progress view stays on
                    // screen.
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }

            // Used when a submitted zip returns "fail". It clears the digits and shows the zip
            // layout again.
            private void setViewWithFocus(ProvisioningModel model) {
                focusOnZipCode();
                setView(model);
            }

            // The zip is saved only after the server accepts it, and then the location list is
            // shown.
            private void applyLocationSelection(String initZip, ProvisioningModel model) {
                AppPreferences.putValue(initZip, "ZipCode");
                setViewForLocationSelection(model);
            }

            private void handleFailure(String failureMessage) {
                handleAPIFailure(failureMessage);
            }

            @Override
            public void onFailure(String failureMessage) {
                runOnUiThread(() -> handleFailure(failureMessage));
            }
        }));
    }

    /**
     * Clears any typed digits so the user can enter a new code, then asks for the soft keyboard.
     */
    final void focusOnZipCode() {
        // Request focus on the OtpView
        otpView.requestFocus();
        // Clear any previous text in the OtpView
        otpView.setText("");
        // Show the keyboard manually
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(otpView, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Shows progress and hides the location list, then runs the id request on its own
     * single-thread executor, in the same pattern as setProvisioning.
     */
    public void setProvisioningWithId(final String initId) {
        findViewById(R.id.progress).setVisibility(View.VISIBLE);
        findViewById(R.id.locationSelectionLayout).setVisibility(View.GONE);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            runProvisioningWithId(initId);
        });
        executor.shutdown();
    }

    private void runProvisioningWithId(final String initId) {
        // Unlike the zip call, this request sends the device identifier once, sends the chosen
        // init id, and appends getExtraParameters.
        final Call<String> provisionCall = ((ConfigModel) HttpClients.getDefaultClient().getService()).provisionWithId(
                MyApplication.getDeviceIdentifier(), "1",
                "1", "1.86", MyApplication.getDeviceName(this).replaceAll(
                        "[^a-zA-Z0-9 ]", ""), MyApplication.getDeviceDetails(this),
                MyApplication.getOsVersion(), MyApplication.getDeviceModel().concat(""),
                Locale.getDefault().getDisplayName(), "Android", initId, "89",
                "com.welvetro.mobile", getExtraParameters()
        );
        provisionCall.enqueue(new ResponseListener(provisionCall, new ApiCallback() {

            private void handleFailure(String failureMessage) {
                handleAPIFailure(failureMessage);
            }

            @Override
            public void onFailure(String errorMessage) {
                runOnUiThread(() -> handleFailure(errorMessage));
            }

            @Override
            public void onSuccess(String result) {
                try {
                    final Gson gson = new Gson();
                    StringReader reader = new StringReader(result);
                    // A one-shot flag. The raw response is reported once and the flag is cleared,
                    // so later calls skip the report.
                    if (AppPreferences.getBoolean("UploadProvisionResponse")) {
                        AppPreferences.putValue(false, "UploadProvisionResponse");
                        CrashReporter.report(new Exception("Provisional Response = " + result));
                    }
                    // The full response is stored before configuration loads.
                    AppPreferences.saveProvisioningModel((ProvisioningModel) gson.fromJson(reader,
                            TypeToken.get(ProvisioningModel.class)));
                    // Open the splash screen once this succeeds
                    MyApplication.loadConfiguration(new DataListener() {
                        @Override
                        public void onSuccess(Object data) {
                            // The splash opens only after configuration loads. The failure
                            // callback below reports the error.
                            runOnUiThread(() -> openSplash());
                        }

                        private void openSplash() {
                            Intent intent = new Intent();
                            intent.setClass(activity, SplashActivity.class);
                            startActivity(intent);
                            // Finishing the activity removes it from the back stack, so back from
                            // the splash screen does not return here.
                            finish();
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // A configuration failure goes to the shared API failure handler, and
                            // the splash screen does not open.
                            runOnUiThread(() -> handleAPIFailure(errorMessage));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
            }
        }));

    }

    /**
     * Retries the first probe when the device id becomes available. It runs only when the layout
     * was set up, meaning otpView is non-null, and no init id is stored yet.
     */
    public class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DEVICE_ID_GENERATED")) {
                if (otpView != null && AppPreferences.getProvisionalInitId().trim().isEmpty()) {
                    setProvisioning(null);
                }
            }
        }
    }
}
