/*
 * Loads the app catalogue off the main thread by running AppsLoadTask(this, 0) on a fresh
 * single-thread executor, then populateAppList turns the static applicationModel into AppHeader
 * sections shown in appRecycler, and showAppDetails fills the shared detail panel for one app.
 * populateAppList needs applicationModel assigned after onCreate clears it, and reads its defaults
 * at index 1 for categories and index 2 for apps. showAppDetails relies on onViewCreated having
 * filled the static views and mainActivity, so calling it with no live view throws a
 * NullPointerException.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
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

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.application.AppHeader;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.application.ApplicationCategoryModel;
import com.welvetro.mobile.model.application.ApplicationDefaultModel;
import com.welvetro.mobile.model.application.ApplicationModel;
import com.welvetro.mobile.model.application.FavoriteAppsModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Shows the app catalogue as grouped rows plus a detail panel for one app. The detail views, the
 * model and mainActivity are static, so the most recently created view replaces them for every
 * instance; destroying that view clears the views and mainActivity.
 */
public class AppsFragment extends BaseFragment {

    public LinearLayout container;
    public Toolbar toolbar;

    public TextView txtAllGenres, txtFreeAccess;
    /**
     * Static, so every instance shares these views; onViewCreated overwrites them and
     * onDestroyView clears them only while they still belong to the view being destroyed.
     */
    public static TextView titleView, categoryView, infoView;
    public static ImageView logoView, expandImage;
    public static Button watchNowButton;
    public RecyclerView appRecycler;

    public static ApplicationModel applicationModel;
    public boolean canExpand = true;
    /**
     * Starts at 5 and showAppDetails only ever lowers it to 2 (landscape, tablet, or a failed
     * orientation lookup), so once lowered it stays 2 for this instance.
     */
    public int maxLine = 5;
    public static MainActivity mainActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each new instance clears the shared model, so populateAppList will fail on
        // applicationModel until it is assigned again after this point.
        applicationModel = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a MainActivity; a null activity
        // passes through and fails later at setSupportActionBar.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_apps, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.container);
        toolbar = view.findViewById(R.id.toolbar);
        RelativeLayout toolbarContainer = view.findViewById(R.id.toolbarContainer);
        txtAllGenres = view.findViewById(R.id.txtAllGenres);
        txtFreeAccess = view.findViewById(R.id.txtFreeAccess);
        // Both labels start hidden, and expandImage only becomes visible in showAppDetails when
        // the description runs past maxLine lines.
        txtAllGenres.setVisibility(View.GONE);
        txtFreeAccess.setVisibility(View.GONE);

        titleView = view.findViewById(R.id.app_title);
        categoryView = view.findViewById(R.id.app_category);
        watchNowButton = view.findViewById(R.id.btnAppWatchNow);
        expandImage = view.findViewById(R.id.imgExpand);
        expandImage.setVisibility(View.GONE);
        logoView = view.findViewById(R.id.app_logo);
        infoView = view.findViewById(R.id.app_info);

        activity.setSupportActionBar(toolbar);
        // The toolbar becomes the activity's action bar, but its title text is hidden.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        appRecycler = view.findViewById(R.id.app_recycler);
        appRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        appRecycler.setHasFixedSize(true);
        appRecycler.addItemDecoration(new SpacingDecoration());
        appRecycler.setNestedScrollingEnabled(false);

        if (activity != null) {
            // Loading runs on a newly created single-thread executor, so it starts while the rest
            // of this method continues on the main thread.
            Executors.newSingleThreadExecutor().execute(new AppsLoadTask(this, 0));
        }
        // Published statically so that showAppDetails can check isTabletDevice without an instance
        // reference to the activity.
        mainActivity = activity;
        mainActivity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));


        try {
            StyleModel styleModel = MyApplication.styleModel;
            //main color
            if (styleModel != null) {
                StyleGlobal globalStyle = styleModel.getGlobals();
                if (globalStyle != null) {
                    StyleBody styleBody = globalStyle.getBody();
                    if (styleBody != null) {
                        // The body background colour is applied only when it is non-blank; a
                        // string that Color.parseColor rejects throws IllegalArgumentException,
                        // which the catch below prints, leaving the layout's own background.
                        String bgColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                        if (bgColor.trim().length() > 0)
                            view.findViewById(R.id.layAppContainer).setBackgroundColor(Color.parseColor(bgColor));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroyView() {
        View root = getView();
        // Clear the shared views and activity only while they still belong to this view.
        if (root != null && titleView == root.findViewById(R.id.app_title)) {
            titleView = null;
            categoryView = null;
            infoView = null;
            logoView = null;
            expandImage = null;
            watchNowButton = null;
            mainActivity = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void closeFragment() {
        // Removes whatever fragment currently occupies fragment_container, which is not
        // necessarily this instance.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.removeFragment(fragment);
    }

    /**
     * Builds the sections in order: one favourites section when the favourite list is non-empty,
     * then one section per category that has at least one app; a null model or null favourites
     * list is treated as no favourites.
     */
    public final void populateAppList(FavoriteAppsModel favoriteAppsModel) {

        ArrayList applist = new ArrayList<>();
        ArrayList<ApplicationAppModel> appAmazonModelList = new ArrayList<>();
        List<FavoriteAppsModel.Favorite> favoriteList = new ArrayList<>();
        if (favoriteAppsModel != null) {
            if (favoriteAppsModel.getFavorites() != null) {
                favoriteList = favoriteAppsModel.getFavorites();
            }
        }

        // prepareApplications runs on the model before the defaults are read; the defaults list
        // must then hold at least three entries, or get(1) or get(2) throws.
        MyApplication.prepareApplications(applicationModel);
        ApplicationDefaultModel applicationDefaultModel = applicationModel.getDefaults().get(1);

        // With no categories nothing is added, even when favourites exist, so the list stays empty
        // and the "App data not found." dialog is shown.
        if (applicationDefaultModel.getCategories().size() > 0) {

            if (!favoriteList.isEmpty()) {
                // Every favourite scans all apps and matches ids case-insensitively, so a
                // favourite list holding "A" and "a" adds the same app twice.
                for (FavoriteAppsModel.Favorite favoriteVideo : favoriteList) {
                    ApplicationDefaultModel defaultModel = applicationModel.getDefaults().get(2);
                    List<ApplicationAppModel> applicationAppModels = defaultModel.getApps();
                    for (ApplicationAppModel applicationAppModel : applicationAppModels) {
                        if (applicationAppModel.getAppId().equalsIgnoreCase(favoriteVideo.getAppId())) {
                            // This sets the name on the shared app object; the category loop below
                            // runs later and overwrites it, so an app that is both a favourite and
                            // in a category ends up showing the category name in showAppDetails.
                            applicationAppModel.setAppCategoryName(applicationModel.getFavoritesText());
                            appAmazonModelList.add(applicationAppModel);
                        }
                    }
                }
                // The favourites header is added even when no favourite matched any app, giving a
                // section with an empty list.
                applist.add(new AppHeader(applicationModel.getFavoritesText(), appAmazonModelList));
            }

            if (applicationModel.getDefaults().get(1).getCategories().size() > 0) {
                for (final ApplicationCategoryModel category : applicationModel.getDefaults().get(1).getCategories()) {
                    ArrayList<ApplicationAppModel> categoryAppList = new ArrayList<>();
                    ApplicationDefaultModel defaultModel = applicationModel.getDefaults().get(2);
                    List<ApplicationAppModel> applicationAppModels = defaultModel.getApps();
                    for (ApplicationAppModel applicationAppModel : applicationAppModels) {
                        // Apps are matched to a category by comparing their category field with
                        // catId, ignoring case; an app whose category matches no catId appears in
                        // no category section.
                        if (applicationAppModel.getAppCategory().equalsIgnoreCase(category.getCatId())) {
                            applicationAppModel.setAppCategoryName(category.getCatName());
                            categoryAppList.add(applicationAppModel);
                        }
                    }
                    if (categoryAppList.size() > 0) {
                        // The header shows the category name.
                        applist.add(new AppHeader(category.getCatName(), categoryAppList));
                    }
                }
            }

            if (applist.size() > 0) {
                com.welvetro.mobile.adapter.AppAdapter adapter = new com.welvetro.mobile.adapter.AppAdapter(activity, applist);
                appRecycler.setAdapter(adapter);
                // Posted to the RecyclerView, so AppsLoadTask(this, 1) runs later on the main
                // thread, after the adapter has been attached.
                appRecycler.post(new AppsLoadTask(this, 1));
                adapter.notifyDataSetChanged();
            }
        }

        // Reached both when there are no categories and when neither favourites nor any category
        // produced a section.
        if (applist.size() == 0) {
            activity.showMessageOnDialog("App data not found.");
        }
    }

    /**
     * Shows one app in the static panel, collapsing a long description and wiring the expand and
     * watch buttons.
     */
    public final void showAppDetails(final ApplicationAppModel app) {
        titleView.setText("APPS");
        categoryView.setText(app.getAppCategoryName());
        ImageLoader.load(logoView.getContext(), app.getAppLogo(), null, null, logoView);
        // Max lines are reset before the new text is set, so a description collapsed for a
        // previous app does not stay clipped.
        infoView.setMaxLines(Integer.MAX_VALUE);
        MyApplication.setHtmlText(infoView, app.getAppDescription());
        expandImage.setVisibility(View.GONE);

        try {
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; any failure reading the
            // configuration is treated the same as landscape.
            if (this.getActivity().getResources().getConfiguration().orientation == 2) {
                maxLine = 2;
            }
        } catch (Exception e) {
            maxLine = 2;
        }

        if (mainActivity.isTabletDevice)
            maxLine = 2;

        // For example, a portrait phone with an 8-line description clips it to 5 lines and shows
        // the expand image; in landscape or on a tablet the limit is 2.
        if (infoView.getLineCount() > maxLine) {
            infoView.setMaxLines(maxLine);
            expandImage.setVisibility(View.VISIBLE);
        }

        // The expand click is dispatched with this fragment and the watch click with the chosen
        // app.
        expandImage.setOnClickListener(new DispatchClickListener(this, 2));
        watchNowButton.setOnClickListener(new DispatchClickListener(app, 3));
    }
}
