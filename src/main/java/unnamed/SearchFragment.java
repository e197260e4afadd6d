/*
 * Runs the search screen: onViewCreated binds the views, copies them into a second set of field
 * names, applies the styled background, lists all items and wires the SearchView, whose listeners
 * lead into performSearch. A search first cancels OkHttp calls to the search endpoint, then runs a
 * TaskRunnable on a new single-thread executor; an empty or "nil" query returns to the full list.
 * The data-loaded receiver lives from onStart to onStop, and the grid column count is recomputed
 * on resume and on configuration changes.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.SearchAdapter;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;

import j$.util.DesugarCollections;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RealCall;

public class SearchFragment extends BaseFragment {

    public LinearLayout searchResultContainer;
    public SearchView searchView;
    public TextView errorMessage;
    public Loader progressBar;
    public RecyclerView moviesRecycler;
    public SearchAdapter searchAdapter;
    public LinearLayout notFoundLayout;
    /**
     * Bound to the looper of the thread that creates the fragment; onPause drops everything still
     * pending on it.
     */
    public final Handler handler = new Handler();
    /**
     * Registered in onStart and unregistered in onStop; the pairing matters because unregistering
     * a receiver that is not registered throws.
     */
    public final EpgBroadcastReceiver dataLoadedReceiver = new EpgBroadcastReceiver(this, 9);
    // The names the search result handlers use for the views above
    public View emptyView, resultsView, progressView;
    public RecyclerView resultsList;
    public TextView emptyText;
    public SearchAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here because onViewCreated needs the activity for the status bar height and column
        // span; an activity that is not a MainActivity throws ClassCastException.
        mainActivity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        LinearLayout searchContainer = view.findViewById(R.id.searchContainer);
        searchView = view.findViewById(R.id.searchView);
        progressBar = view.findViewById(R.id.progressBar);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.searchContainer).getLayoutParams();
        // Pushes the search bar below the status bar.
        params.topMargin = mainActivity.getStatusBarHeight();
        view.findViewById(R.id.searchContainer).setLayoutParams(params);

        TextView txtHint = view.findViewById(R.id.txtHint);
        searchResultContainer = view.findViewById(R.id.searchResult);
        errorMessage = view.findViewById(R.id.errorMsg);
        notFoundLayout = view.findViewById(R.id.searchNotFound);

        moviesRecycler = view.findViewById(R.id.recycler_movies);
        // Same span call as updateColumnCount, so the first layout matches later recalculations.
        int columnCount = mainActivity.getColumnSpan(getResources().getConfiguration(), 127);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount, GridLayoutManager.VERTICAL, false);
        moviesRecycler.setLayoutManager(gridLayoutManager);
        moviesRecycler.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        moviesRecycler.addItemDecoration(new SpacingDecoration());
        moviesRecycler.setNestedScrollingEnabled(false);
        // Both field sets refer to the same view objects, so code using either name changes the
        // same views.
        emptyView = notFoundLayout;
        resultsView = searchResultContainer;
        resultsList = moviesRecycler;
        progressView = progressBar;
        emptyText = errorMessage;
        // A null style level skips the styling and a blank colour is ignored. An exception, such
        // as the IllegalArgumentException Color.parseColor throws for an unknown colour, is
        // printed, and the layout keeps its default background.
        StyleModel styleModel = MyApplication.I;
        try {
            if (styleModel != null) {
                StyleGlobal globalStyle = styleModel.getGlobals();
                if (globalStyle != null) {
                    StyleBody styleBody = globalStyle.getBody();
                    if (styleBody != null) {
                        String bodyBackgroundColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                        if (bodyBackgroundColor.trim().length() > 0) {
                            view.findViewById(R.id.laySearchContainer).setBackgroundColor(Color.parseColor(bodyBackgroundColor));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showAllItems();

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        // Do not iconify the widget; expand it by default
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconified(false);
        // Drops the focus that expanding the view takes, so the keyboard does not open on entry.
        searchView.clearFocus();
        searchView.setQueryRefinementEnabled(true);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        // The close and voice buttons share one listener class, told apart by the second argument.
        closeBtn.setOnClickListener(new SearchButtonListener(this, 0));

        ImageView voiceBtn = searchView.findViewById(R.id.search_voice_btn);
        voiceBtn.setOnClickListener(new SearchButtonListener(this, 1));

        SearchView.SearchAutoComplete theTextArea = searchView.findViewById(R.id.search_src_text);
        theTextArea.setOnEditorActionListener(new SearchActionListener(this, 0));


    }

    @Override
    public final boolean hasSearchBar() {
        return true;
    }


    @Override
    public final void onBackNavigation() {
        // Removes whichever fragment currently sits in the container, not necessarily this one.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        mainActivity.removeFragment(fragment);
    }

    public final void performSearch(String q) {
        // Cancel search requests that are still running or queued
        OkHttpClient client = HttpClients.okHttpClient;
        if (client != null) {
            Dispatcher dis = client.dispatcher();
            // Calls are matched by a URL containing "/json/search.json", so other requests keep
            // running; when the URL cannot be read, the call is cancelled anyway.
            List runningCalls = dis.runningCalls();
            for (Call call : (List<Call>) runningCalls) {
                try {
                    String url_com = call.request().url().toString();
                    if (url_com.contains("/json/search.json")) {
                        call.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    call.cancel();
                }
            }
            // The same filter, applied to calls still waiting in the dispatcher queue.
            for (Call call : (List<Call>) HttpClients.okHttpClient.dispatcher().queuedCalls()) {
                try {
                    String url_com = call.request().url().toString();
                    if (url_com.contains("/json/search.json")) {
                        call.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    call.cancel();
                }
            }
        }
        // The literal "nil" counts as empty. Each search starts a new single-thread executor and
        // hands the task a Handler on the main looper.
        if (!TextUtils.isEmpty(q) && !q.equals("nil")) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, q, mainHandler, 26));
        } else {
            // Hides the results and the spinner, then showAllItems turns the spinner back on.
            searchResultContainer.setVisibility(View.GONE);
            searchView.clearFocus();
            progressBar.setVisibility(View.INVISIBLE);
            showAllItems();
        }
    }

    public final void showAllItems() {
        progressBar.setVisibility(View.VISIBLE);
        // Work starts only when HomeFragment.carouselItems has entries; otherwise the spinner set
        // above stays visible and only a log line is written.
        if (!HomeFragment.carouselItems.isEmpty()) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            Executors.newSingleThreadExecutor().execute(new BackgroundTask(4, this, mainHandler));
        } else {
            AppLog.log("mediaAllList is empty");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Configuration configuration = getResources().getConfiguration();
        updateColumnCount(configuration);
    }

    // When configuration changes, update the column count.
    public final void updateColumnCount(Configuration newConfig) {
        int columns = mainActivity.getColumnSpan(newConfig, 127);
        // A new GridLayoutManager replaces the old one rather than changing its span count.
        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), columns, GridLayoutManager.VERTICAL, false);
        moviesRecycler.setLayoutManager(gridLayout);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateColumnCount(newConfig);
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter("YONDOO_DATA_LOADED");
        // RECEIVER_NOT_EXPORTED limits delivery of "YONDOO_DATA_LOADED" to broadcasts from this
        // app.
        androidx.core.content.ContextCompat.registerReceiver(requireContext(), dataLoadedReceiver, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final void onStop() {
        super.onStop();
        requireContext().unregisterReceiver(dataLoadedReceiver);
    }

    @Override
    public final void onPause() {
        // A null token removes all callbacks and messages, so nothing posted earlier runs while
        // paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 13 with RESULT_OK (-1) is handled; anything else is ignored.
        if (requestCode != 13 || resultCode != -1) {
            return;
        }
        String spokenTextResult = intent.getStringExtra("query");
        progressBar.setVisibility(View.VISIBLE);
        // Passing false puts the text in the view without submitting it, so performSearch below
        // runs the query only once.
        searchView.setQuery(spokenTextResult, false);
        performSearch(spokenTextResult);
    }


}
