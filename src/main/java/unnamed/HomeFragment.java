/*
 * Builds the home screen. onViewCreated wires the cast button, toolbar, hero pager and a vertical
 * list, then either renders the cached model at once through loadContent or starts background work
 * on a single-thread executor with a main-looper Handler. loadContent walks the model's defaults,
 * services, content lists and results, stamps each non-adult result with service data, and fills
 * the static carousel list. It then puts the first non-empty service list into the hero pager,
 * adds one header row per service to the list, and broadcasts that the data is loaded. onResume
 * re-checks each favorites badge, and onBackPressed needs two presses to finish the activity.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.welvetro.YondooContentModel;
import com.welvetro.mobile.model.welvetro.YondooDefaultModel;
import com.welvetro.mobile.model.welvetro.YondooModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.model.welvetro.YondooServiceModel;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executors;

/**
 * Home screen with a hero pager and per-service rows. The static fields outlive any single
 * instance, so a later instance sees the model and carousel the last one left; the pager is
 * cleared when its view is destroyed.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so other code can reach the pager; it is null between onDestroyView and the next
     * onViewCreated.
     */
    public static ViewPager heroPager;
    /**
     * Replaced by a new list on every loadContent call, so anything holding the old reference
     * keeps the previous contents.
     */
    public static ArrayList carouselItems = new ArrayList();
    public static final HashMap sectionCache = new HashMap();
    /**
     * Cleared in onCreate, so a cached model is reused only when this instance's view is recreated
     * without a new onCreate.
     */
    public static YondooModel homeModel = null;
    public TextView allGenresText;
    public RecyclerView homeRecycler;
    /**
     * True after a first back press; a second press while it is set finishes the activity.
     */
    public boolean backPressedOnce = false;


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Assumes the host is a MainActivity; any other host makes this cast throw
        // ClassCastException.
        this.activity = (MainActivity) getActivity();
        return layoutInflater.inflate(com.welvetro.mobile.R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MediaRouteButton mRouteButton = view.findViewById(com.welvetro.mobile.R.id.mediaRouteButton);
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(getContext(), mRouteButton);
        ViewPager viewPager = view.findViewById(com.welvetro.mobile.R.id.viewPager);
        heroPager = viewPager;
        viewPager.addOnPageChangeListener(new PagerCallback(12));



        Toolbar toolbar = view.findViewById(com.welvetro.mobile.R.id.toolbar);
        this.activity.setToolbarTopPadding(view.findViewById(com.welvetro.mobile.R.id.toolbarContainer));
        this.activity.setSupportActionBar(toolbar);
        this.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        homeRecycler = view.findViewById(com.welvetro.mobile.R.id.home_recycler);
        homeRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        homeRecycler.setHasFixedSize(true);
        homeRecycler.addItemDecoration(new SpacingDecoration());
        homeRecycler.setNestedScrollingEnabled(true);
        this.allGenresText = view.findViewById(com.welvetro.mobile.R.id.txtAllGenres);
        this.allGenresText.setOnClickListener(this);

        MainActivity mainActivity = this.activity;
        if (mainActivity != null) {
            // The loading indicator is shown first; only the cached-model branch hides it here.
            mainActivity.setLoadingVisibility(View.VISIBLE);
            if (homeModel != null) {
                // With a cached model, the rows are rebuilt synchronously on the UI thread.
                loadContent();
                this.activity.setLoadingVisibility(View.GONE);
            } else {
                // The Handler is bound to the main looper, so work finished on the executor thread
                // can be posted back to the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                Executors.newSingleThreadExecutor().execute(new ActionRunnable(11, this, handler));
            }
        }
        this.activity.setToolbarStyle(view.findViewById(com.welvetro.mobile.R.id.toolbarContainer));

        // Applies the styled body background when one is configured, for example a value such as
        // "#202020". Color.parseColor throws IllegalArgumentException on text it cannot read; the
        // catch below logs it, and the layout keeps its own background.
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null) {
                StyleGlobal globals = styleModel.getGlobals();
                if (globals != null) {
                    StyleBody body = globals.getBody();
                    if (body != null) {
                        String backgroundColor = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                        // Blank or whitespace-only colour text is skipped rather than parsed.
                        if (!backgroundColor.trim().isEmpty()) {
                            int color = Color.parseColor(backgroundColor);
                            view.findViewById(com.welvetro.mobile.R.id.layHomeContainer).setBackgroundColor(color);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces a fresh load for each new fragment instance instead of reusing the static model
        // left by an earlier one.
        homeModel = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        heroPager = null;
    }


    @Override
    public final void onBackPressed() {
        AppLog.log("DEBUG_BACK " + "onBack called in " + "HomeFragment");

        if (this.backPressedOnce) {
            if (getActivity() != null) getActivity().finish();
        } else {
            this.backPressedOnce = true;

            if (getActivity() instanceof MasterActivity) {
                ((MasterActivity) getActivity()).showMessageToUser(getResources().getString(com.welvetro.mobile.R.string.press_again));
            }

            // The delayed runnable is posted on the calling thread's looper and runs 2000 ms after
            // the first press.
            new Handler().postDelayed(new DispatchRunnable(this, 20), 2000);
        }
    }


    /**
     * Rebuilds everything from homeModel, which must be non-null. A failure outside the per-result
     * try stops the build where it is: rows added so far stay, and the dialog and broadcast are
     * skipped.
     */
    public final void loadContent() {
        try {
            carouselItems = new ArrayList();
            Iterator<YondooDefaultModel> iterator = homeModel.getDefaults().iterator();

            YondooDefaultModel yondooDefaultModel;
            boolean isAddedHeroSlider = false;
            // Collects header rows across every default, not separately for each default.
            ArrayList<com.welvetro.mobile.model.RecyclerViewItem> arrayList = new ArrayList<>();
            while (iterator.hasNext()) {
                yondooDefaultModel = iterator.next();
                Iterator<YondooServiceModel> it2 = yondooDefaultModel.getServices().iterator();
                while (it2.hasNext()) {
                    YondooServiceModel yondooServiceModel = it2.next();
                    // Favorites are requested once per favorites-capable service, before its
                    // results are processed.
                    if (yondooServiceModel.isHas_favorites()) {
                        this.activity.fetchFavorites(yondooServiceModel.getProvider(), new FilterRegistry(27, this, yondooServiceModel, false));
                    }
                    // Holds the non-adult results of all of this service's content lists, in
                    // order; it becomes the service's row and may seed the hero pager.
                    ArrayList arrayList2 = new ArrayList();
                    Iterator<YondooContentModel> it3 = yondooServiceModel.getContent().iterator();

                    while (it3.hasNext()) {
                        YondooContentModel yondooContentModel = it3.next();
                        if (yondooContentModel.getResults().size() > 0) {
                            Iterator<YondooResultModel> it4 = yondooContentModel.getResults().iterator();
                            // The index restarts at 0 for each content list and advances only for
                            // non-adult results. For results A, adult B and C, A gets 0 and C gets
                            // 1.
                            int i = 0;

                            while (it4.hasNext()) {
                                YondooResultModel yondooResultModel = it4.next();
                                // A failing item is logged and skipped; the rest of the list is still processed
                                try {
                                    if (!yondooResultModel.getAdult()) {
                                        int i2 = i + 1;
                                        try {
                                            yondooResultModel.setPrimaryIndex(i);
                                            yondooResultModel.setServiceTitle(yondooServiceModel.getTitle());
                                            yondooResultModel.setProvider(yondooServiceModel.getProvider());
                                            yondooResultModel.setFavorite(yondooServiceModel.isHas_favorites());
                                            yondooResultModel.setDirectPlay(yondooServiceModel.isDirect_play());
                                            yondooResultModel.setPosterCDN(homeModel.getPosterCDN());
                                            arrayList2.add(yondooResultModel);
                                            // The list's last result, the service's tile, stays
                                            // out of the carousel but is still shown in its row.
                                            if (it4.hasNext()) {
                                                carouselItems.add(yondooResultModel);
                                            }
                                        } finally {
                                            // The finally advances the counter even when a setter
                                            // throws, so a failed result still uses up its index.
                                            i = i2;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // A service whose results were all adult, or which had no results, adds no
                    // row.
                    if (arrayList2.size() > 0) {
                        // Only the first service with results feeds the hero pager; later services
                        // only add rows.
                        if (!isAddedHeroSlider) {
                            com.welvetro.mobile.adapter.AdvertisementAdapter sliderAdapter = new com.welvetro.mobile.adapter.AdvertisementAdapter(this.activity, arrayList2);
                            heroPager.setAdapter(sliderAdapter);
                            heroPager.setOffscreenPageLimit(3);
                            heroPager.setClipChildren(false);
                            isAddedHeroSlider = true;
                        }
                        arrayList.add(new WelvetroHeader(getString(com.welvetro.mobile.R.string.most_popular_on) + yondooServiceModel.getTitle() + getString(com.welvetro.mobile.R.string.free_access_header), arrayList2, yondooServiceModel.getProvider(), yondooServiceModel.isHas_favorites(), yondooServiceModel.isDirect_play()));
                    }
                }
                // Runs once per default with the growing header list, so the adapter set for the
                // last default is the one left showing all rows.
                RecyclerAdapter recyclerAdapter = new RecyclerAdapter(this.activity, arrayList);
                homeRecycler.setAdapter(recyclerAdapter);
                homeRecycler.post(new RecyclerPostAction(this, 2));
                recyclerAdapter.notifyDataSetChanged();
            }
            // An empty carousel, for example when every content list holds a single result,
            // triggers a not-found dialog.
            if (carouselItems.isEmpty()) {
                this.activity.showMessageOnDialog(getString(com.welvetro.mobile.R.string.free_access_landing_data_not_found));
            }

            // setPackage limits the broadcast to receivers in this app's own package.
            Intent intent = new Intent("YONDOO_DATA_LOADED");
            intent.setPackage(this.activity.getPackageName());
            this.activity.sendBroadcast(intent);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == com.welvetro.mobile.R.id.txtAllGenres) {
            PopupMenu popupMenu = new PopupMenu(this.activity, view);
            // The genre titles are fixed here; choosing one is handled by GenreMenuClickListener.
            for (String title : new String[]{"All", "Action", "Comedy", "Drama", "Family"}) {
                popupMenu.getMenu().add((CharSequence) title);
            }
            popupMenu.setOnMenuItemClickListener(new GenreMenuClickListener(this));
            popupMenu.show();
        }
    }


    /**
     * Runs each time the fragment resumes and does nothing until homeModel is set.
     */
    @Override
    public final void onResume() {
        super.onResume();
        YondooModel model = homeModel;
        if (model != null) {
            Iterator<YondooDefaultModel> it = model.getDefaults().iterator();
            while (it.hasNext()) {
                for (YondooServiceModel yondooServiceModel : it.next().getServices()) {
                    if (yondooServiceModel.isHas_favorites()) {
                        // Badges are found by tag, which is the provider name plus "FavoriteIcon",
                        // so provider "x" looks up "xFavoriteIcon". findViewWithTag returns the
                        // first match in the list's view tree.
                        String str = yondooServiceModel.getProvider() + "FavoriteIcon";
                        View badge = homeRecycler.findViewWithTag(str);
                        if (badge != null) {
                            // Hidden first, then shown again only when its parent row item is the
                            // first result (index 0) of a content list and the activity's
                            // favorites list for this provider is non-empty.
                            badge.setVisibility(View.GONE);
                            View parent = (View) badge.getParent();
                            if (parent != null && (parent.getTag() instanceof YondooResultModel) &&
                                    ((YondooResultModel) parent.getTag()).getPrimaryIndex() == 0 &&
                                    !activity.fetchFavoritesFromList(yondooServiceModel.getProvider()).isEmpty()) {
                                badge.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }
}
