/*
 * Search screen that starts with a grid built from HomeFragment.yondooAllList and swaps in server
 * results as the user types or speaks. Text changes, submits and voice results all go through
 * loadQuery, which debounces: each call cancels the pending Runnable and, for a usable query,
 * posts a new one that calls getSearchItems with the latest mQuery. An empty query or "nil"
 * restores the default list instead. getSearchItems calls the search API with the stored token and
 * shows either a new SearchAdapter or a no-results message.
 */
package com.welvetro.mobile.fragment;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.SearchAdapter;
import com.welvetro.mobile.comman.SpaceItemDecoration;
import com.welvetro.mobile.model.search.SearchModel;
import com.welvetro.mobile.model.search.SearchResult;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.utils.ExceptionHandler;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class SearchFragment extends BaseFragment {

    private static final long SEARCH_DELAY_MS = 1000L;
    /**
     * Uses the looper of the thread that constructs the fragment; loadQuery posts and cancels
     * mDelayedLoad on it, and onPause clears it.
     */
    private final Handler mHandler = new Handler();
    private final String selectedType = "title";
    /**
     * Request code that onActivityResult checks to recognise the speech recognizer's reply.
     */
    private final int REQUEST_VOICE = 13;
    private GridLayoutManager gridLayoutManager;
    private ProgressBar mProgressBar;
    private TextView txtErrorMsg, txtHint;
    private int setAdvanceSelectedItem, setBasicSelectedItem;
    private SearchAdapter homeChildAdapter;
    private ImageView mAdvanceFilter;
    private RecyclerView mMovieRecyclerView;
    private LinearLayout mSearchContainer;
    private SearchView mSearchView;
    private LinearLayout searchNotFound, searchResult;
    /**
     * Latest accepted query. mDelayedLoad reads it only when it fires, so the search uses the last
     * value stored before the delay ran out.
     */
    private String mQuery = "";
    private int spanCount = 3;

    public SearchFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setActivity((MainActivity) getActivity());
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        Init(v);
        setData();
        setStyle(v);
    }

    private void setStyle(final View v) {
        try {
            StyleModel styleModel = MyApplication.getStyleModel();
            if (styleModel != null) {
                StyleGlobal styleGlobal = styleModel.getGlobals();
                if (styleGlobal != null) {
                    StyleBody styleBody = styleGlobal.getBody();
                    if (styleBody != null) {
                        String getBackgroundColor = styleBody.getBackgroundColor();
                        getBackgroundColor = MasterActivity.checkStringIsNull(getBackgroundColor);
                        if (getBackgroundColor.trim().length() > 0) {
                            v.findViewById(R.id.laySearchContainer).setBackgroundColor(Color.parseColor(getBackgroundColor));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setData() {
        setDefaultList();
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        mSearchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        mSearchView.setMaxWidth(Integer.MAX_VALUE);
        // setIconified(false) expands the search field, and clearFocus then keeps it from taking
        // focus straight away.
        mSearchView.setIconified(false);
        mSearchView.clearFocus();
        mSearchView.setQueryRefinementEnabled(true);
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d("Search", "onQueryTextSubmit: " + s);
                loadQuery(s);
                // Returning false leaves the SearchView free to run its own default submit
                // handling as well.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Log.d("Search", "onQueryTextChange: " + s);
                // Shows the spinner on every text change. loadQuery hides it when the text becomes
                // empty, and the API callback hides it when a call ends.
                mProgressBar.setVisibility(View.VISIBLE);
                loadQuery(s);
                return false;
            }
        });
        ImageView cancelSearchView = mSearchView.findViewById(R.id.search_close_btn);
        cancelSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets to the default list without calling the API. The results container is
                // hidden first, and setDefaultList shows it again only if the home list has items.
                mSearchView.setQuery("", false);
                searchResult.setVisibility(View.GONE);
                mSearchView.clearFocus();
                mProgressBar.setVisibility(View.INVISIBLE);
                setDefaultList();
            }
        });
        ImageView speakSearchView = mSearchView.findViewById(R.id.search_voice_btn);
        speakSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askSpeechInput();
            }
        });
        SearchView.SearchAutoComplete searchAutoComplete = mSearchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action toggles the soft keyboard, yet every editor
                // action is reported as handled by returning true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
                return true;
            }
        });
    }

    private void setDefaultList() {
        // When the home list is empty this method changes nothing on screen.
        if (HomeFragment.yondooAllList.size() > 0) {
            List<SearchResult> list = new ArrayList<>();
            String possestr = "";
            for (YondooResultModel data : HomeFragment.yondooAllList) {
                SearchResult com = new SearchResult();
                com.setId(String.valueOf(data.getId()));
                com.setTitle(data.getTitle());
                try {
                    String date = data.getReleaseDate();
                    if (date != null) {
                        // Keeps only the year: a yyyy-MM-dd value is reduced to its four-digit
                        // year. An unparseable value leaves the year unset and is only logged.
                        Date myDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy");
                        String finalDate = myFormat.format(myDate);
                        com.setYear(finalDate);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // After the loop this holds the poster CDN of the last item, and that single value
                // is handed to the adapter for the whole list.
                possestr = data.getPosterCDN();
                com.setPopularity(data.getPopularity());
                com.setPoster_cdn(data.getPosterCDN());
                com.setRating(data.getRating());
                com.setRuntime(data.getRuntime());
                com.setGenreIds(data.getGenreIds());
                // The provider is stored lower-cased, and the provider id is set to an empty
                // string.
                com.setProvider(data.getServiceTitle().toLowerCase());
                com.setProviderId("");
                com.setPosterPath(data.getPosterPath());
                com.setOverview(data.getOverview());
                com.setYoutube_key(data.getYoutubeKey());
                list.add(com);
            }
            if (list.size() > 0) {
                searchNotFound.setVisibility(View.GONE);
                searchResult.setVisibility(View.VISIBLE);
                homeChildAdapter = new SearchAdapter(activity, list, possestr);
                mMovieRecyclerView.setAdapter(homeChildAdapter);
                homeChildAdapter.notifyDataSetChanged();
            }
        }
    }

    private void askSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Try saying something");

        try {
            // If no app can handle speech recognition, the exception is only logged and the screen
            // stays as it was.
            startActivityForResult(intent, REQUEST_VOICE);
        } catch (ActivityNotFoundException a) {
            a.printStackTrace();
        }
    }

    private void getSearchItems(final String query) {
        APIInterface apiInterface = APIClient.getClient().create(APIInterface.class);
        // The request carries the stored token and the raw query. The callback receives the body
        // as a string and parses it with Gson here.
        final Call yondooModelCall = apiInterface.getSearch(MyApplication.loadToken(), query);
        APIClient.callAPI(yondooModelCall, new APIClient.APICallback() {
            @Override
            public void onSuccess(String response) {
                // Hidden before parsing, so the spinner also goes away when parsing or display
                // fails.
                mProgressBar.setVisibility(View.INVISIBLE);
                try {
                    Gson gson = new Gson();
                    SearchModel data = gson.fromJson(new StringReader(response), SearchModel.class);
                    // A missing results list throws here and reaches the generic catch, which
                    // records it with the request URL. Otherwise a fresh adapter is built using
                    // this response's own poster CDN.
                    if (data.getResults().size() > 0) {
                        searchNotFound.setVisibility(View.GONE);
                        searchResult.setVisibility(View.VISIBLE);
                        homeChildAdapter = new SearchAdapter(activity, data.getResults(), data.getPoster_cdn());
                        mMovieRecyclerView.setAdapter(homeChildAdapter);
                        homeChildAdapter.notifyDataSetChanged();
                    } else {
                        searchResult.setVisibility(View.GONE);
                        searchNotFound.setVisibility(View.VISIBLE);
                        // Puts the query into the no_search_results string resource, so the
                        // message names what was searched.
                        txtErrorMsg.setText(getString(R.string.no_search_results, query));
                    }
                } catch (JsonSyntaxException jsonException) {
                    // Malformed JSON is recorded with the request URL and the raw response
                    // appended, and the screen keeps whatever it showed before.
                    ExceptionHandler.recordResponseException(yondooModelCall.request().url().toString(), new Exception(jsonException.getMessage() + " Res:" + response));
                } catch (Exception e) {
                    ExceptionHandler.recordResponseException(yondooModelCall.request().url().toString(), e);
                }
            }

            @Override
            public void onFailure(String t) {
                // On failure only the spinner is hidden; the previous results or the default list
                // stay visible.
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setOrientation(newConfig);
    }

    /**
     * Same rule as the initial layout: 5 columns in landscape, 3 in portrait, and the previous
     * count for any other orientation, applied through a new layout manager.
     */
    private void setOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 5;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            spanCount = 3;
        }
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        mMovieRecyclerView.setLayoutManager(gridLayoutManager);
    }

    private void Init(View v) {
        mSearchContainer = (LinearLayout) v.findViewById(R.id.searchContainer);
        mSearchView = (SearchView) v.findViewById(R.id.searchView);
        mProgressBar = v.findViewById(R.id.progressBar);
        // Pushes the search bar below the status bar by setting its top margin to the status bar
        // height; the cast requires the parent to supply MarginLayoutParams.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) mSearchContainer.getLayoutParams();
        mlp.topMargin = activity.getStatusBarHeight();
        mSearchContainer.setLayoutParams(mlp);

        txtHint = v.findViewById(R.id.txtHint);
        searchResult = v.findViewById(R.id.searchResult);
        txtErrorMsg = v.findViewById(R.id.errorMsg);
        searchNotFound = (LinearLayout) v.findViewById(R.id.searchNotFound);
        mMovieRecyclerView = v.findViewById(R.id.recycler_movies);
        gridLayoutManager = new GridLayoutManager(getActivity(), spanCount, RecyclerView.VERTICAL, false);
        mMovieRecyclerView.setLayoutManager(gridLayoutManager);
        mMovieRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMovieRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mMovieRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    public void onBack() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.removeFragment(fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VOICE) {
            if (resultCode == Activity.RESULT_OK) {
                // The recognizer returns its matches as a list; the first is the best one
                ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // A missing or empty match list gives null, which loadQuery treats like an empty
                // query and answers with the default list.
                String result = (matches != null && !matches.isEmpty()) ? matches.get(0) : null;
                mProgressBar.setVisibility(View.VISIBLE);
                mSearchView.setQuery(result, false);
                loadQuery(result);
            }
        }
    }

    // Debounces typing: the search runs only after the query has been stable for SEARCH_DELAY_MS
    private void loadQuery(String query) {
        Log.d("Search", "onQuery: load " + query);
        // Cancelling first means each new call restarts the wait. For example, typing "a", "ab"
        // and "abc" within one second sends only "abc".
        mHandler.removeCallbacks(mDelayedLoad);
        // The literal "nil" is handled the same way as an empty query.
        if (!TextUtils.isEmpty(query) && !query.equals("nil")) {
            mQuery = query;
            mHandler.postDelayed(mDelayedLoad, SEARCH_DELAY_MS);
        } else {
            searchResult.setVisibility(View.GONE);
            mSearchView.clearFocus();
            mProgressBar.setVisibility(View.INVISIBLE);
            setDefaultList();
            Log.d("Search", "onQuery: Default");
        }
    }

    /**
     * Kept as a single field so the same instance can be both posted and removed; a new Runnable
     * on each call could not be cancelled by removeCallbacks.
     */
    private final Runnable mDelayedLoad = new Runnable() {
        @Override
        public void run() {
            getSearchItems(mQuery);
        }
    };

    @Override
    public void onPause() {
        // Drops any pending delayed search on pause, so a query typed just before pausing never
        // reaches the API.
        mHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the column count for the current orientation each time the screen resumes.
        setOrientation(getResources().getConfiguration());
    }
}
