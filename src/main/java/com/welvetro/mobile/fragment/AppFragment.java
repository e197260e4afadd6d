/*
 * Shows the apps screen. It loads an application catalogue from the server, groups its apps under
 * a favorites header and one header per category, and hands the groups to a RecyclerView adapter,
 * while showData fills a detail panel for one chosen app. Lifecycle order matters: onCreate clears
 * the static catalogue, onCreateView records the host activity, and onViewCreated binds views in
 * Init before getApps runs. The catalogue, host activity and detail views are static, so showData
 * acts on whatever was bound most recently.
 */
package com.welvetro.mobile.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.AppAdapter;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.model.application.AppHeader;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationCategoryModel;
import com.welvetro.mobile.model.application.ApplicationFavoriteModel;
import com.welvetro.mobile.model.application.ApplicationModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.utils.ExceptionHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AppFragment extends BaseFragment {
    /**
     * Set in onViewCreated; showData reads it for the tablet flag and to open the chosen app.
     */
    private static MasterActivity masterActivity;
    private RecyclerView mAppRecyclerView;
    private static ImageView mAppExpand;
    private static TextView mAppCategory,mAppInfo, mAppTitle;
    private static Button mButtonWatchNow;
    private static ImageView mAppLogo;
    /**
     * Parsed catalogue shared across instances: cleared in onCreate, filled by a successful
     * response, and reused by getApps without a network call when already set.
     */
    private static ApplicationModel applicationModel;
    private Toolbar mToolbar;
    private RelativeLayout mToolbarContainer;
    private TextView txtAllGenres, txtFreeAccess;
    /**
     * Starts true, so the first tap on the arrow expands the text; each tap flips it.
     */
    private boolean isExpanded = true;
    /**
     * Line limit for the collapsed description; showData lowers it to 2 on tablets and never
     * raises it back.
     */
    private int MAX_LINE = 5;
    private LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dropping the cached catalogue makes each newly created fragment fetch fresh data instead
        // of reusing one left by an earlier instance.
        applicationModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setActivity((MainActivity) getActivity());
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound first: on the cached path getApps calls showApplications at once,
        // which needs mAppRecyclerView, and its success callback uses container.
        Init(view);
        getApps();
        masterActivity = activity;
        activity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));
        setStyle(view);
    }

    /**
     * Walks style model, globals and body down to the body background color and paints the app
     * container with it. A missing level or blank color leaves the layout's own background, and a
     * color Color.parseColor cannot read throws and is only printed.
     */
    private void setStyle(View view) {

        try {
            StyleModel styleModel = MyApplication.getStyleModel();
            if (styleModel != null) {
                StyleGlobal styleGlobal = styleModel.getGlobals();
                if (styleGlobal != null) {
                    StyleBody styleHeader = styleGlobal.getBody();
                    if (styleHeader != null) {
                        String color = MasterActivity.checkStringIsNull(styleHeader.getBackgroundColor());
                        if (color.trim().length() > 0) {
                            view.findViewById(R.id.layAppContainer).setBackgroundColor(Color.parseColor(color));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showData(ApplicationAppModel applicationAppModel) {

        mAppTitle.setText("APPS");
        mAppCategory.setText(applicationAppModel.getAppCategoryName());
        Glide.with(mAppLogo.getContext())
                .load(applicationAppModel.getAppLogo())
                .into(mAppLogo);
        // Lifting the limit first lets getLineCount report the whole description rather than a
        // count already clipped by an earlier limit.
        mAppInfo.setMaxLines(Integer.MAX_VALUE);
        MyApplication.stringDecode(mAppInfo, applicationAppModel.getAppDescription());
        mAppExpand.setVisibility(View.GONE);
        if (masterActivity.isTabletDevice){
            MAX_LINE = 2;
        }
        // Example: a four-line description on a tablet exceeds 2, so it is cut to two lines and
        // the arrow shown; on a phone 4 is within 5, so the arrow stays hidden.
        if (mAppInfo.getLineCount() > MAX_LINE) {
            mAppInfo.setMaxLines(MAX_LINE);
            mAppExpand.setVisibility(View.VISIBLE);
        }
        mAppExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True means the text is collapsed, so this tap shows every line with the up
                // arrow; otherwise it restores the limit with a trailing ellipsis.
                if (isExpanded) {
                    mAppExpand.setImageResource(R.drawable.ic_action_up);
                    mAppInfo.setMaxLines(Integer.MAX_VALUE);
                    mAppInfo.setEllipsize(null);
                } else {
                    mAppExpand.setImageResource(R.drawable.ic_action_down);
                    mAppInfo.setMaxLines(MAX_LINE);
                    mAppInfo.setEllipsize(TextUtils.TruncateAt.END);
                }
                isExpanded = !isExpanded;
            }
        });
        Log.e("TAG", "showData: " + applicationAppModel);

        mButtonWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("Alex", ": "+applicationAppModel.getPackage_name() );
                // Without a recorded host activity the tap is only logged.
                if (masterActivity != null) {
                    masterActivity.openApplication(applicationAppModel);
                } else {
                    Log.e("TAG", "onClick: masterActivity is null");
                }
            }
        });

    }

    /**
     * Reads the catalogue's defaults list by fixed position: entry 0 holds favorites, entry 1
     * categories and entry 2 every app, so at least three entries are expected. Nothing is listed
     * unless entry 1 has categories, and an empty result ends in an error dialog.
     */
    private void showApplications() {

        List<AppHeader> headers = new ArrayList<>();
        List<ApplicationAppModel> appModels = new ArrayList<>();

        // Stored before any check, so the shared copy is updated even when no header is produced.
        MyApplication.setAppData(applicationModel);

        if (applicationModel.getDefaults().get(1).getCategories().size() > 0) {
              /*
                    ****************** Favorite list ***********************
             */
            if (applicationModel.getDefaults().get(0).getFavorites().size() > 0) {
                // Each favorite id is matched case-insensitively against every app, and a match is
                // relabelled with the favorites text; the favorites header is added whenever
                // favorites exist, even if no app matched.
                for (ApplicationFavoriteModel favoriteModel : applicationModel.getDefaults().get(0).getFavorites()) {

                    for (ApplicationAppModel model : applicationModel.getDefaults()
                            .get(2)
                            .getApps()) {

                        if (model.getAppId().equalsIgnoreCase(favoriteModel.getAppId())) {
                            model.setAppCategoryName(applicationModel.getFavoritesText());
                            appModels.add(model);
                        }
                    }
                }
                headers.add(new AppHeader(applicationModel.getFavoritesText(), appModels));
            }


            if (applicationModel.getDefaults().get(1).getCategories().size() > 0) {
                for (ApplicationCategoryModel categoryModel : applicationModel.getDefaults().get(1).getCategories()) {
                    // A fresh list per category keeps each header's apps apart from the favorites
                    // list built above.
                    appModels = new ArrayList<>();
                    for (ApplicationAppModel model : applicationModel.getDefaults()
                            .get(2)
                            .getApps()) {

                        // The same app objects are relabelled again here, so an app that is both a
                        // favorite and in a category ends up carrying its category name.
                        if (model.getAppCategory().equalsIgnoreCase(categoryModel.getCatId())) {
                            model.setAppCategoryName(categoryModel.getCatName());
                            appModels.add(model);
                        }
                    }
                    if (appModels.size() > 0) {
                        // The header shows the category name alone.
                        headers.add(new AppHeader(categoryModel.getCatName(), appModels));
                    }
                }
            }

            if (headers.size() > 0) {
                // The adapter is replaced only when groups exist, so an empty result leaves the
                // earlier list on screen.
                AppAdapter adapter = new AppAdapter(activity, headers);
                mAppRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }

        }

        // Reached when entry 1 has no categories or when no favorite or category produced a
        // header.
        if (headers.size() == 0) {
            activity.showMessageOnDialog("App data not found.");
        }
    }

    /**
     * Without a host activity nothing loads. Otherwise the spinner is shown and either the cached
     * catalogue is displayed at once or a request is sent with the stored token, user id, device
     * id, region id and a fixed platform string.
     */
    private void getApps() {
        if (activity == null) {
            return;
        }
        activity.setLoadingVisibility(View.VISIBLE);
        if (applicationModel != null) {
            showApplications();
            activity.setLoadingVisibility(View.GONE);
        } else {
            APIInterface apii = APIClient.getClient(SharePreferenceManager.loadProvision().getControl()).create(APIInterface.class);
            String deviceId = SharePreferenceManager.getUserData().getDeviceId();
            String userId = SharePreferenceManager.getUserData().getUserId();
            final Call movieCall = apii.postApp(MyApplication.loadToken(), userId, deviceId, SharePreferenceManager.loadProvision().getRegionId(), "androidmobile");
            APIClient.callAPI(movieCall, new APIClient.APICallback() {
                @Override
                public void onSuccess(String response) {
                    // The container is shown before parsing, so it becomes visible even if the
                    // response then fails to parse.
                    container.setVisibility(View.VISIBLE);
                    try {
                        applicationModel = new Gson().fromJson(new StringReader(response), ApplicationModel.class);
                        showApplications();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse or display error is reported with the request URL; the spinner
                        // is hidden afterwards either way.
                        ExceptionHandler.recordResponseException(movieCall.request().url().toString(), e);
                    }
                    activity.setLoadingVisibility(View.GONE);

                }

                @Override
                public void onFailure(String error) {
                    // A failed request only hides the spinner; no message is shown and the
                    // catalogue stays null.
                    activity.setLoadingVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Binds every view the screen uses, hides the genre, free-access and expand controls, installs
     * the toolbar as an action bar without a title, and sets the list to vertical, fixed-size and
     * spaced with nested scrolling off.
     */
    private void Init(View view) {
        container = view.findViewById(R.id.container);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarContainer = view.findViewById(R.id.toolbarContainer);
        txtAllGenres = view.findViewById(R.id.txtAllGenres);
        txtFreeAccess = view.findViewById(R.id.txtFreeAccess);
        txtAllGenres.setVisibility(View.GONE);
        txtFreeAccess.setVisibility(View.GONE);
        mAppTitle = view.findViewById(R.id.app_title);
        mAppCategory = view.findViewById(R.id.app_category);
        mButtonWatchNow = view.findViewById(R.id.btnAppWatchNow);
        mAppExpand = view.findViewById(R.id.imgExpand);
        mAppExpand.setVisibility(View.GONE);
        mAppLogo = view.findViewById(R.id.app_logo);
        mAppInfo = view.findViewById(R.id.app_info);
        activity.setSupportActionBar(mToolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        mAppRecyclerView = view.findViewById(R.id.app_recycler);
        mAppRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        mAppRecyclerView.setHasFixedSize(true);
        mAppRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mAppRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onBack() {
        // Removes whatever fragment currently occupies fragment_container through the host
        // activity.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.removeFragment(fragment);
    }

}
