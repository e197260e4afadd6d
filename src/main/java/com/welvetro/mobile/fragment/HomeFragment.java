/*
 * Builds the home screen from a Yondoo catalogue, either fetched from the server or reused from a
 * static cached model. getYondoo loads the model and hands it to fillData, which walks defaults,
 * services, contents and results. fillData stamps each non-adult result with its service details
 * and builds one row per service for the vertical list. The first non-empty row also feeds the
 * poster pager, whose title, genre line and Watch Now / More Info buttons follow the selected
 * page. The genre popup rebuilds the rows from the static yondooAllList. onViewCreated must bind
 * views in Init before getYondoo or setStyle touch them.
 */
package com.welvetro.mobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.DetailsActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.AdvertisementAdapter;
import com.welvetro.mobile.adapter.HomeAdapter;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.welvetro.YondooContentModel;
import com.welvetro.mobile.model.welvetro.YondooDefaultModel;
import com.welvetro.mobile.model.welvetro.YondooModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.model.welvetro.YondooServiceModel;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.utils.ExceptionHandler;
import com.welvetro.mobile.utils.Logger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static, so every instance shares it. fillData replaces it on each fill, and the genre filter
     * reads it in order, so results of one service stay next to each other.
     */
    public static List<YondooResultModel> yondooAllList = new ArrayList<YondooResultModel>();
    private TextView mAdvertisementTitle, mAdvertisementGenre;
    private LinearLayout container;
    private ViewPager mViewPager;
    private RecyclerView mHomeRecyclerView;
    private TextView mAllGenre;
    private int advertisementIndex;
    private View shadowView;
    private Button btnWatchNow, btnMoreInfo;
    /**
     * Parsed catalogue kept across views. When it is set, getYondoo skips the network call and
     * fills from it directly.
     */
    private static YondooModel yondooModel = null;

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the cache on each new fragment instance, so only a view recreated on the same
        // instance reuses the earlier response.
        yondooModel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host is not a MainActivity; later methods rely
        // on the activity field set here.
        setActivity((MainActivity) getActivity());
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configCast(view);
        // Init runs before getYondoo and setStyle because both use the views it binds, such as
        // container, the pager, shadowView and the buttons.
        Init(view);
        getYondoo();
        activity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));
        setStyle(view);
    }

    /**
     * Applies the optional global body style, checking each level for null, so a missing style
     * model, globals or body leaves that part at its layout default.
     */
    private void setStyle(View view) {
        try {
            StyleModel styleModel = MyApplication.getStyleModel();
            if (styleModel != null) {
                StyleGlobal global = styleModel.getGlobals();
                if (global != null) {
                    StyleBody body = global.getBody();
                    if (body != null) {
                        String backgroundColor = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                        if (backgroundColor.trim().length() > 0) {
                            view.findViewById(R.id.layHomeContainer).setBackgroundColor(Color.parseColor(backgroundColor));
                        }
                        // The gradient fades from the body colour at the bottom to fully
                        // transparent at the top. An empty colour leaves the shadow unset; an
                        // unparsable one makes parseColor throw, and the catch then leaves the
                        // shadow, fonts and button styles unset.
                        if (backgroundColor.trim().length() > 0) {
                            GradientDrawable shadowBakcground = new GradientDrawable(
                                    GradientDrawable.Orientation.BOTTOM_TOP,
                                    new int[]{Color.parseColor(backgroundColor), 0x00000000});
                            shadowView.setBackgroundDrawable(shadowBakcground);
                        }
                        activity.getCustomFont(mAdvertisementTitle, MasterActivity.checkStringIsNull(body.getFontFamily()));
                        activity.getCustomFont(mAdvertisementGenre, MasterActivity.checkStringIsNull(body.getFontFamily()));
                    }
                }
                // Both buttons get the normal style whenever a style model exists, even if its
                // globals or body are null.
                activity.setNormalButtonStyle(btnWatchNow);
                activity.setNormalButtonStyle(btnMoreInfo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Chromecast Start
    private void configCast(View view) {
        MediaRouteButton mediaRouteButton = view.findViewById(R.id.mediaRouteButton);
        CastButtonFactory.setUpMediaRouteButton(getContext(), mediaRouteButton);
    }

    //chromecast End

    private void loadPoster(final List<YondooResultModel> rList) {
        // Only called once per fill, for the first service row that has results; the buttons look
        // up the selected page on each click, so they always act on the poster shown.
        AdvertisementAdapter advertisementAdapter = new AdvertisementAdapter(activity, rList);
        mViewPager.setAdapter(advertisementAdapter);
        // Keeps up to three pages on each side alive; with clipChildren off, pages can draw past
        // the pager's bounds.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setClipChildren(false);
        // Fills the title and genre text for the page shown before any swipe; the listener below
        // only fires on later page changes.
        advertisementInfo(rList, mViewPager.getCurrentItem());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                advertisementInfo(rList, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        btnWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app model is found by the poster's service title; Watch Now does nothing if
                // none matches or the result has no video.
                ApplicationAppModel applicationAppModel = MyApplication.fetchAppModel(rList.get(mViewPager.getCurrentItem()).getServiceTitle());
                if (applicationAppModel != null) {
                    String shortcutUrl = rList.get(mViewPager.getCurrentItem()).getVideo();
                    if (shortcutUrl != null)
                        activity.openApplication(applicationAppModel, shortcutUrl);
                }
            }
        });
        btnMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole result goes to the details screen as a Parcelable under the key
                // "DATA".
                bundle.putParcelable("DATA", rList.get(mViewPager.getCurrentItem()));
                startActivity(new Intent(activity, DetailsActivity.class).putExtras(bundle));
            }
        });
    }

    /**
     * Fills the poster's title and a genre line. It looks up a name for each genre id, adds any
     * free-text genres, and reads index straight from rList without a bounds check.
     */
    private void advertisementInfo(List<YondooResultModel> rList, int index) {
        StringBuilder sb = new StringBuilder();
        List<Integer> genreId = new ArrayList<>();
        for (Integer genreID : rList.get(index).getGenreIds()) {
            // Turns each id into a string and parses it back, so the copied list holds the same
            // values.
            genreId.add(Integer.parseInt(genreID + ""));
        }

        for (Integer im : genreId) {
            sb.append(MyApplication.getGenreName(im));
            sb.append(", ");
        }
        if (sb.length() > 0) {
            // Removes only the last comma, leaving its space. For ids with names X and Y, "X, Y, "
            // becomes "X, Y " before the free-text genres are added.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }

        if (rList.get(index).getGenres().length() > 0) {
            sb.append(rList.get(index).getGenres());
        }
        mAdvertisementTitle.setText(rList.get(index).getTitle());
        mAdvertisementGenre.setText(sb.toString());


    }

    /**
     * Rebuilds yondooAllList and the service rows from yondooModel. It changes the cached result
     * objects in place, so a later refill from the cache sets the same fields again.
     */
    private void fillData() {
        yondooAllList = new ArrayList<>();
        List<WelvetroHeader> welvetroHeaderList = new ArrayList<>();
        boolean isAdvertisement = false;
        List<Integer> mGenerIds = new ArrayList<>();

        for (YondooDefaultModel yondooDefaultModel : yondooModel.getDefaults()) {
            for (YondooServiceModel yondooServiceModel : yondooDefaultModel.getServices()) {
                List<YondooResultModel> yondooResultModelList = new ArrayList<>();
                for (YondooContentModel yondooContentModel : yondooServiceModel.getContent()) {
                    if (yondooContentModel.getResults().size() > 0) {
                        // Resets for each content block and counts only non-adult results. Results
                        // [A, B(adult), C] get indexes 0 and 1; the row shows A and C, and only A
                        // joins yondooAllList.
                        int pIndex = 0;
                        for (YondooResultModel yondooResultModel : yondooContentModel.getResults()) {
                            // Adult results are skipped completely: not shown, not filterable, and
                            // not counted for genres.
                            if (!yondooResultModel.getAdult()) {
                                yondooResultModel.setPrimaryIndex(pIndex++);
                                yondooResultModel.setServiceTitle(yondooServiceModel.getTitle());
                                yondooResultModel.setServiceShortcut(yondooServiceModel.getShortcutUrl());
                                // Section sizes are given the full lists, adult results included,
                                // not the filtered row.
                                yondooResultModel.setSectionSize(yondooContentModel.getResults());
                                yondooResultModel.setParentSectionSize(yondooDefaultModel.getServices());
                                //Suppliment Start
                                yondooResultModel.setAmazonPackage(yondooServiceModel.getAmazonPackage());
                                yondooResultModel.setGooglePackage(yondooServiceModel.getGooglePackage());
                                yondooResultModel.setAospPackage(yondooServiceModel.getAospPackage());
                                //Suppliment End

                                //Deap Link Start
                                yondooResultModel.setMovie_intent_amazon(yondooServiceModel.getMovie_intent_amazon());
                                yondooResultModel.setMovie_intent_google(yondooServiceModel.getMovie_intent_google());
                                yondooResultModel.setMovie_intent_aosp(yondooServiceModel.getMovie_intent_aosp());
                                //Deap Link End
                                yondooResultModel.setPosterCDN(yondooModel.getPosterCDN());
                                yondooResultModel.setTrailerURL(yondooModel.getTrailerURL());
                                yondooResultModelList.add(yondooResultModel);
                                // The list's last result, the service's tile, stays out of
                                // yondooAllList but is still shown in its row.
                                if (yondooResultModel != yondooContentModel.getResults().get(yondooContentModel.getResults().size() - 1)) {
                                    yondooAllList.add(yondooResultModel);
                                }
                                for (Integer i : yondooResultModel.getGenreIds()) {
                                    if (!mGenerIds.contains(i)) {
                                        mGenerIds.add(i);
                                    }
                                }
                            }
                        }
                    }
                }
                if (yondooResultModelList.size() > 0) {
                    // The flag makes the first service with at least one shown result the pager's
                    // only source; later services only become rows.
                    if (!isAdvertisement) {
                        isAdvertisement = true;
                        loadPoster(yondooResultModelList);
                    }
                    // Each service gives at most one row, built from all its content blocks in
                    // order; services with no shown results get no row.
                    welvetroHeaderList.add(new WelvetroHeader("Most Popular on: " + yondooServiceModel.getTitle() + " - Free Access ", yondooResultModelList));
                }
            }

            // The adapter is set again on every pass over defaults with the headers gathered so
            // far, so every default's headers stay on screen.
            HomeAdapter homeAdapter = new HomeAdapter(activity, welvetroHeaderList);
            mHomeRecyclerView.setAdapter(homeAdapter);
            homeAdapter.notifyDataSetChanged();
        }
        // The message depends only on yondooAllList. Rows can still be on screen when every
        // content block has just one result, since each block's last result is left out of that
        // list.
        if (yondooAllList.size() == 0) {
            activity.showMessageOnDialog("Yondoo data not found.");
        }
    }

    private void getYondoo() {
        // Returns without showing loading if there is no host activity yet.
        if (activity == null) return;
        activity.setLoadingVisibility(View.VISIBLE);
        // A cached model is used at once, with no network call; loading is shown and hidden around
        // the fill.
        if (yondooModel != null) {
            container.setVisibility(View.VISIBLE);
            fillData();
            activity.setLoadingVisibility(View.GONE);
            return;
        }
        // The base URL comes from the stored provisioning control value, and the saved token goes
        // with the request.
        Call call = APIClient.getClient(SharePreferenceManager.loadProvision().getControl()).create(APIInterface.class).getYondoo(MyApplication.loadToken());
        APIClient.callAPI(call, new APIClient.APICallback() {
            @Override
            public void onSuccess(String input) {
                container.setVisibility(View.VISIBLE);
                try {
                    // The model is cached before fillData runs, so if filling throws, a later
                    // recreated view still reuses this response.
                    yondooModel = new Gson().fromJson(new StringReader(input), YondooModel.class);
                    fillData();
                } catch (JsonSyntaxException ex) {
                    ExceptionHandler.recordResponseException(call.request().url().toString(), new Exception(ex.getMessage() + " Res:" + input));
                    MasterActivity.showMessageToUser(ex.getMessage());
                } catch (Exception ex) {
                    ExceptionHandler.recordResponseException(call.request().url().toString(), ex);
                    MasterActivity.showMessageToUser(ex.getMessage());
                }
                // Runs after either path, so the loading view is hidden whether parsing succeeds
                // or fails.
                activity.setLoadingVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                // Network failures only hide loading and show the message; the cache stays as it
                // was, so the next getYondoo tries again.
                activity.setLoadingVisibility(View.GONE);
                MasterActivity.showMessageToUser(message);
            }
        });
    }

    /**
     * Binds the views and sets up the toolbar and list. It must run before any method that touches
     * these fields.
     */
    private void Init(View view) {
        container = view.findViewById(R.id.container);
        mViewPager = view.findViewById(R.id.viewPager);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        shadowView = view.findViewById(R.id.shadowView);
        mAdvertisementTitle = view.findViewById(R.id.txtAdvertisementTitle);
        mAdvertisementGenre = view.findViewById(R.id.txtAdvertisementGenre);
        activity.setSupportActionBar(toolbar);
        // getSupportActionBar is used right after setSupportActionBar, so the toolbar is the
        // action bar by this point.
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        RelativeLayout toolbarContainer = view.findViewById(R.id.toolbarContainer);
        mHomeRecyclerView = view.findViewById(R.id.home_recycler);
        mHomeRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The list is vertical and fixed in size, with the shared spacing decoration.
        mHomeRecyclerView.setHasFixedSize(true);
        mHomeRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mHomeRecyclerView.setNestedScrollingEnabled(true);
        mAllGenre = view.findViewById(R.id.txtAllGenres);
        mAllGenre.setOnClickListener(this);
        btnWatchNow = view.findViewById(R.id.btnWatchNow);
        btnMoreInfo = view.findViewById(R.id.btnMoreInfo);
    }

    @Override
    public void onBack() {
        // Back closes the whole host activity, not just this fragment.
        activity.finish();
    }

    @Override
    public void onClick(View view) {
        // Shows a fixed list of five genres. Picking one rebuilds the rows from yondooAllList, so
        // each content block's last result never shows while a filter is on.
        if (view.getId() == R.id.txtAllGenres) {
            PopupMenu popup = new PopupMenu(activity, view);
            //adding menu items
            String[] genreNames = {"All", "Action", "Comedy", "Drama", "Family"};
            for (String genreName : genreNames) {
                popup.getMenu().add(genreName);
            }

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getTitle().equals("All"))
                        mAllGenre.setText("All Genres");
                    else
                        mAllGenre.setText(menuItem.getTitle().toString());

                    // A genreId of -1 keeps every result; any other id keeps only results whose
                    // isGenreMatched accepts it.
                    int genreId = MyApplication.getGenreId(menuItem.getTitle().toString());
                    Logger.logd("Genre Id:" + genreId + " ==>" + menuItem.getTitle().toString());
                    List<WelvetroHeader> welvetroHeaderList = new ArrayList<>();
                    List<YondooResultModel> yondooResultModelList = new ArrayList<>();
                    String tempService = "";
                    // Groups runs of the same service title into rows. For services S1, S1, S2
                    // where only S2's result matches, S1's empty list is dropped when S2 begins,
                    // and S2's row is added after the loop.
                    for (YondooResultModel yondooResultModel : yondooAllList) {
                        if (yondooResultModel.getServiceTitle().equals(tempService)) {
                            if (yondooResultModel.isGenreMatched(genreId) || genreId == -1) {
                                Logger.loge(yondooResultModel.getGenreIds() + " -- " + yondooResultModel.getOriginalTitle() + " -->" + tempService);
                                yondooResultModelList.add(yondooResultModel);
                            }
                        } else {
                            // A row is flushed only when the service changes and it holds at least
                            // one match, so services with no matches vanish from the filtered
                            // view.
                            if (tempService.length() > 0 && yondooResultModelList.size() > 0) {
                                welvetroHeaderList.add(new WelvetroHeader("Most Popular on: " + tempService + " - Free Access ", yondooResultModelList));
                            }
                            yondooResultModelList = new ArrayList<>();
                            tempService = yondooResultModel.getServiceTitle();
                            if (yondooResultModel.isGenreMatched(genreId) || genreId == -1) {
                                Logger.loge(yondooResultModel.getGenreIds() + " -- " + yondooResultModel.getOriginalTitle() + " -->" + tempService);
                                yondooResultModelList.add(yondooResultModel);
                            }
                        }
                    }
                    // Flushes the last service's row, which the loop never reaches because no
                    // further service change follows it.
                    if (tempService.length() > 0 && yondooResultModelList.size() > 0) {
                        welvetroHeaderList.add(new WelvetroHeader("Most Popular on: " + tempService + " - Free Access ", yondooResultModelList));
                    }
                    HomeAdapter homeAdapter = new HomeAdapter(activity, welvetroHeaderList);
                    mHomeRecyclerView.setAdapter(homeAdapter);
                    homeAdapter.notifyDataSetChanged();

                    // Returns false, so the click is reported as not consumed, even though the
                    // list has already been rebuilt.
                    return false;
                }
            });
            //displaying the popup
            popup.show();
        }
    }
}
