/*
 * Shows the settings screen and loads the user's devices in the background. onCreate sets the
 * layout, starts the device fetch, fills the toolbar title and summary, sizes and loads the
 * toolbar logo from MyApplication.styleModel, adds a ProfileSettingsFragment on first creation and
 * applies the body colour. getDeviceList passes this activity and a main-looper Handler to a
 * SwitchRunnable with id 6 on a new single-thread executor. callGetDeviceList is the static way
 * into loadDeviceList, which enqueues the profile request with a SettingsActivity$1 callback that
 * fills MyApplication.myDevices.
 */
package com.welvetro.mobile.activities;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.ImageLoader;
import unnamed.AppPreferences;
import unnamed.ProfileSettingsFragment;
import unnamed.HttpClients;
import unnamed.ConfigModel;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.FragmentTransactor;
import retrofit2.Call;
import unnamed.SwitchRunnable;
import unnamed.ImageLoaderConfig;
import com.bumptech.glide.request.RequestOptions;

public class SettingsActivity extends MasterActivity {
    private TextView txtTitle, txtSummery;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setToolbarTopPadding(findViewById(R.id.toolbarContainer));

        // Started first, so the request is in flight while the rest of the screen is built.
        getDeviceList();

        txtTitle = findViewById(R.id.title);
        txtSummery = findViewById(R.id.summary);
        txtTitle.setText("Settings");
        txtTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txtSummery.setText("1.86");

        ImageView logo = findViewById(R.id.logo);
        ViewGroup.LayoutParams layoutParams = logo.getLayoutParams();
        // Each level of the style is null-checked; without a toolbar style the logo keeps its
        // layout height and no icon is loaded.
        if (MyApplication.styleModel != null && MyApplication.styleModel.getGlobals() != null && MyApplication.styleModel.getGlobals().getToolbar() != null) {
            // The height must be an integer with an optional "px" suffix; "56px" gives 56 before
            // getSDPSize scales it. Any other value keeps the logo's layout height.
            try {
                int newHeight = Integer.parseInt(checkStringIsNull(MyApplication.styleModel.getGlobals().getToolbar().getHeight()).replace("px", ""));
                layoutParams.height = (int) getSDPSize(newHeight);
                logo.setLayoutParams(layoutParams);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            //logo
            if (!activity.isFinishing()) {
                try {
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                    String icon_url = MyApplication.styleModel.getGlobals().getToolbar().getIcon_url();
                    // An empty URL skips loading; a null one throws NullPointerException, which
                    // the catch below absorbs.
                    if (icon_url.length() > 0)
                        ImageLoader.load(getApplicationContext(), icon_url, ImageLoaderConfig.getDefault(), requestOptions, logo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Skipped when the layout has no frame. With saved state the fragment manager restores the
        // fragment itself, so adding it again would stack a duplicate; this early return also
        // skips setStyle.
        if (findViewById(R.id.idFrameLayout) != null) {
            if (savedInstanceState != null) {
                return;
            }
            androidx.fragment.app.FragmentManager fragmentManager =
                    getSupportFragmentManager();
            FragmentTransactor fragmentTransaction =
                    new FragmentTransactor(fragmentManager);
            ProfileSettingsFragment profileSettingsFragment = new ProfileSettingsFragment();
            fragmentTransaction.add(R.id.idFrameLayout, profileSettingsFragment, null, 1);
            fragmentTransaction.commit(false);
        }
        setStyle();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The style is applied again whenever a configuration change reaches the activity instead
        // of recreating it.
        setStyle();
    }

    /**
     * Blank colour strings are skipped. A colour that Color.parseColor cannot read throws
     * IllegalArgumentException, which the catch swallows, leaving the layout's own background.
     */
    @Override
    public void setStyle() {
        try {
            if (MyApplication.styleModel != null) {
                setToolbarStyle(findViewById(R.id.toolbarContainer));
                if (MyApplication.styleModel.getGlobals() != null) {
                    if (MyApplication.styleModel.getGlobals().getBody() != null) {
                        String backgroundColor = checkStringIsNull(MyApplication.styleModel.getGlobals().getBody().getBackgroundColor());
                        if (backgroundColor.trim().length() > 0)
                            findViewById(R.id.layMain).setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDeviceList() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new single-thread executor is created on each call.
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new SwitchRunnable(6, this, mainHandler));
    }

    private void loadDeviceList(Handler mainHandler) {
        // Any "auth=" already in the stored token is removed before one prefix is added, so
        // "auth=abc" and "abc" both become "auth=abc".
        String authToken = "auth=" + AppPreferences.getString("LOGIN_TOKEN").replace("auth=", "");
        // The middleware from the stored config picks the client, and the profile is requested for
        // the stored UserName with that token.
        Call<String> registerCall = ((ConfigModel) HttpClients.getClient(AppPreferences.getConfig().getMiddleware()).create()).getMyProfile(authToken, AppPreferences.getString("UserName"));
        HttpClients.enqueueCallback(registerCall, new SettingsActivity$1(this, registerCall, mainHandler));
    }

    /**
     * Static entry to the private loadDeviceList, taking the activity and the Handler to pass on.
     */
    public static void callGetDeviceList(SettingsActivity Settings, Handler handler) {
        Settings.loadDeviceList(handler);
    }
}
