/*
 * Shows one movie's details and plays its trailer in an embedded player that has its own overlay
 * controls. On the first onResume the player manager is created and setData runs; getRow then
 * fetches the detail JSON on a background executor. On success loadRow stores the parsed model and
 * posts showdata, which fills the views through configureData, builds PLAYBACK_URL and calls
 * initializePlayer; that probes the URL on a thread before startPlayback runs on the main thread.
 * A Timer moves the seek bar once a second, and the overlay hides 10 seconds after the last
 * interaction. onPause saves the position and releases the player, and onResume rebuilds it from
 * the cached model.
 */
package com.welvetro.mobile.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.CastDevice;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.RecyclerViewItem;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleMovieMoreInfo;
import com.welvetro.mobile.model.welvetro.FavoriteMovies;
import com.welvetro.mobile.model.welvetro.YondooDetailCast;
import com.welvetro.mobile.model.welvetro.YondooDetailCastCrew;
import com.welvetro.mobile.model.welvetro.YondooDetailCrew;
import com.welvetro.mobile.model.welvetro.YondooDetailModel;
import com.welvetro.mobile.model.welvetro.YondooResultModel;

import j$.util.Objects;

import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import unnamed.ImageLoader;
import androidx.media3.common.FrameInfo;
import com.welvetro.mobile.adapter.DetailAdapter;
import unnamed.SpacingDecoration;
import com.google.gson.reflect.TypeToken;
import unnamed.AppPreferences;
import unnamed.ApiCallback;
import unnamed.EpgPlayerCallback;
import unnamed.HttpClients;
import unnamed.EpgPlayerManager;
import unnamed.ConfigModel;
import unnamed.AppLog;
import androidx.media3.common.MediaItem;
import androidx.activity.OnBackPressedCallback;
import retrofit2.Call;
import unnamed.AppUtils;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.media3.common.MediaMetadata;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.gson.Gson;
import unnamed.CrashReporter;

public class DetailsActivity extends MasterActivity implements EpgPlayerCallback {
    /**
     * Parsed detail response, written by loadRow and read by showdata, buildMediaItem,
     * setPlayerItem and the favorites result callback; it stays null until the first fetch
     * succeeds.
     */
    YondooDetailModel mYondooDetailModel = null;
    private TextView txtAllGenres, txtFreeAccess, content_name, content_info, content_other, content_featuredOn,
            content_cast, content_genre, content_rating, content_duration, content_crew;
    private ImageView content_expand;
    private RecyclerView mDetailRecyclerView;
    private RelativeLayout container, toolbarContainer;
    /**
     * The item this screen shows, taken from the "DATA" extra in onCreate, onNewIntent or request
     * 13; its id and service title key the detail request and the trailer's media id.
     */
    private YondooResultModel yondooResultModel;
    /**
     * Page-level progress bar, shown while the detail request is pending and hidden by loadRow's
     * callbacks.
     */
    private Loader loading;
    /**
     * Custom overlay holding play, pause, replay, volume and full-screen controls; the built-in
     * player controller is turned off in Init.
     */
    private View movie_detail_controller;
    private SeekBar seekBar;
    private Button playFavorites;
    private PlayerView playerView;

    private ImageButton playButton;
    private ImageButton pauseButton;
    private ImageButton replayImageButton;
    private TextView mCastInfoTextView;
    /**
     * Timer driving UpdateSeekbarTask; null while stopped, and stopTrickplayTimer cancels and
     * clears it before a new one is made.
     */
    private Timer mSeekbarTimer;
    private ImageView mThumbnailImageView;
    private FrameLayout buttonsContainer;
    /**
     * Created lazily by initPlayerManager and set back to null by releasePlayerManager; each
     * onPause releases it and the following onResume builds a new one.
     */
    private EpgPlayerManager playerManager = null;
    /**
     * Bound to the main thread because the activity is constructed there; UpdateSeekbarTask posts
     * to it, since Timer tasks run on the timer's own thread.
     */
    private final Handler mHandler = new Handler();
    private final boolean autoPlay = true;
    /**
     * True means the next tap on content_expand expands the text; the click handler flips it after
     * each tap.
     */
    private boolean isExpanded = true;
    private Button mWatchNow;
    /**
     * Buffering spinner over the player, separate from the page loader; onPlayerBuffering shows it
     * and onPlayerStart and stopVideo hide it.
     */
    private Loader mLoading;
    /**
     * Either empty or "paused"; set by the play and pause buttons, and read by setPlayerItem and
     * the full-screen launch.
     */
    public String playerState = "";
    private MasterActivity activity;
    private ImageView exoVolume, exoExit, exoBack, exoShrink, exoExpand;
    /**
     * Receives checkVideoUrl's result from its worker thread, so startPlayback and
     * stopPlayerManager run on the main thread.
     */
    private Handler playVideoHandler = new Handler();
    /**
     * Position in milliseconds that each new player seeks to; restored from the intent in
     * onCreate, saved in onPause and before full screen, and replaced by request 1001's result.
     */
    private long pausePosition = 0;
    /**
     * Trailer URL built by showdata; empty means there is no trailer, and initializePlayer then
     * releases the player instead of probing.
     */
    private String PLAYBACK_URL = "";
    /**
     * Holds only the pending auto-hide of the overlay, so removing all of its callbacks cancels
     * the previous timeout.
     */
    private final Handler mControllerHandler = new Handler();

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. On RESULT_OK the player is rebuilt, because onPause released it while the
     * favorites screen was open. The trailer is re-added only when a model and URL are already
     * known, and setData then fetches fresh details.
     */
    ActivityResultLauncher<Intent> favoriteListLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        initPlayerManager();
                        if (mYondooDetailModel != null && PLAYBACK_URL.trim().length() != 0) {
                            setPlayerItem();
                            configureData(mYondooDetailModel);
                        }
                        setData();
                    }
                }
            }
    );

    /**
     * Must run after setContentView and after the activity field is set, because the cast button
     * is set up with that field.
     */
    private void Init() {
        container = findViewById(R.id.container);
        loading = findViewById(R.id.progressbar);
        movie_detail_controller = findViewById(R.id.movie_detail_controller);

        toolbarContainer = findViewById(R.id.toolbarContainer);
        setToolbarTopPadding(toolbarContainer);

        View layDetailContainer = findViewById(R.id.layDetailContainer);
        // Raises the detail container's bottom margin by the navigation bar height so its last
        // content is not covered.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layDetailContainer.getLayoutParams();
        params.bottomMargin = getNavigationBarHeight();
        layDetailContainer.setLayoutParams(params);

        txtAllGenres = findViewById(R.id.txtAllGenres);
        txtFreeAccess = findViewById(R.id.txtFreeAccess);
        txtAllGenres.setVisibility(View.GONE);
        txtFreeAccess.setVisibility(View.GONE);
        content_name = findViewById(R.id.content_name);
        content_other = findViewById(R.id.content_other);
        content_info = findViewById(R.id.content_info);
        content_cast = findViewById(R.id.content_cast);
        content_genre = findViewById(R.id.content_genre);
        content_rating = findViewById(R.id.content_rating);
        content_duration = findViewById(R.id.content_duration);
        content_featuredOn = findViewById(R.id.content_featuredOn);
        content_crew = findViewById(R.id.content_crew);
        content_expand = findViewById(R.id.content_expand);
        seekBar = findViewById(R.id.exo_progress_seek);

        mWatchNow = findViewById(R.id.btnWatchNow);
        playFavorites = findViewById(R.id.btnPlayFavorites);
        mDetailRecyclerView = findViewById(R.id.detail_recycler);

        mDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDetailRecyclerView.setHasFixedSize(true);
        mDetailRecyclerView.addItemDecoration(new SpacingDecoration());
        mDetailRecyclerView.setNestedScrollingEnabled(true);


        playerView = findViewById(R.id.playerView);
        // The player fills its frame, and taps are handled by the click listener set at the end of
        // Init rather than by the player controller.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setUseController(false);
        playerView.setClickable(false);

        mLoading = findViewById(R.id.loading);

        mThumbnailImageView = findViewById(R.id.exo_thumbnail);
        mCastInfoTextView = findViewById(R.id.exo_cast_info_tv);
        findViewById(R.id.mediaRouteButton).setVisibility(View.GONE);
        findViewById(R.id.layMediaRoute).setVisibility(View.GONE);
        final MediaRouteButton exoMediaRouteButton = findViewById(R.id.exo_media_route);
        exoMediaRouteButton.setRemoteIndicatorDrawable(getDrawable(R.drawable.custom_cast_button));
        CastButtonFactory.setUpMediaRouteButton(activity, exoMediaRouteButton);

        playButton = findViewById(R.id.exoplay);
        pauseButton = findViewById(R.id.exopause);
        replayImageButton = findViewById(R.id.exo_replay);
        buttonsContainer = findViewById(R.id.exo_btns_fl);
        exoVolume = findViewById(R.id.exo_volume);
        // The tag holds the current volume as a Float; setPlayerItem casts it back to Float, so it
        // must never hold another type.
        exoVolume.setTag(1.0f);
        exoExit = findViewById(R.id.exo_exit);
        exoBack = findViewById(R.id.exo_back);
        exoShrink = findViewById(R.id.exoShrink);
        exoExpand = findViewById(R.id.exoFullscreen);

        // The bar works in percent, 0 to 100 of the trailer duration, rather than in milliseconds.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        // The timer stops while the user drags, so the periodic update does not
                        // pull the thumb back under the finger.
                        stopTrickplayTimer();
                        playerManager.pause();
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Turns the percent back into milliseconds: progress 40 of a 120000 ms
                        // trailer gives 40 * 120000 / 100 = 48000 ms. Multiplying first keeps
                        // precision, and the long arithmetic avoids int overflow.
                        long position = seekBar.getProgress();
                        long duration = playerManager.currentPlayer.getDuration();
                        long positions = (position * duration) / 100;
                        playerManager.seekTo(positions);
                        restartTrickplayTimer();
                    }
                });

        // Shows the overlay at start, which also schedules its auto-hide.
        showController();

        playerView.setOnClickListener(v -> onPlayerViewClick(this, v));

    }

    /**
     * Needs both mYondooDetailModel and yondooResultModel to be set. The media id joins the detail
     * id and the service title with "$$", so id 42 and service "svc" give "42$$svc". The artwork
     * URL is built the same way as the thumbnail in configureData.
     */
    private MediaItem buildMediaItem() {
        String url = PLAYBACK_URL;
        String id = mYondooDetailModel.getId();
        String serviceTitle = yondooResultModel.getServiceTitle();
        String mediaId = id + "$$" + serviceTitle;

        String posterPath = mYondooDetailModel.getPosterCDN() +
                "/t/p/w1280" + mYondooDetailModel.getBackdropPath();
        String title = mYondooDetailModel.getTitle();
        String overView = mYondooDetailModel.getOverview();

        Uri uri = Uri.parse(url);
        // AppUtils derives the MIME type from the URL string.
        String mimeType = AppUtils.getMimeType(url);
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
        metadataBuilder.setTitle(title);
        metadataBuilder.setArtworkUri(Uri.parse(posterPath));
        metadataBuilder.setDescription(overView);
        MediaMetadata mediaMetadata = metadataBuilder.build();

        return new MediaItem.Builder()
                .setMediaId(mediaId)
                .setUri(uri)
                .setMimeType(mimeType)
                .setMediaMetadata(mediaMetadata)
                .build();
    }

    // Probes the trailer URL with a HEAD request and only starts playback when it is reachable
    private void checkVideoUrl() {
        try {
            AppLog.log("Checking video url before start playing  ");
            // Runs on the thread that initializePlayer starts, because this HEAD request blocks.
            // Connecting and reading each give up after 5 seconds.
            HttpURLConnection connection = (HttpURLConnection) new URL(PLAYBACK_URL).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            int responseCode = connection.getResponseCode();
            AppLog.log("Check Video Url:" + PLAYBACK_URL + " responseCode=" + responseCode);
            // Any 2xx or 3xx status counts as reachable: 200 or 302 starts playback, while 404 or
            // 500 releases the player.
            if (responseCode >= 200 && responseCode < 400) {
                playVideoHandler.post(() -> startPlayback(this));
            } else {
                playVideoHandler.post(() -> stopPlayerManager(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a malformed URL or a timeout, is handled like an unreachable
            // status.
            playVideoHandler.post(() -> stopPlayerManager(this));
        }
    }

    /**
     * Each call runs loadRow on a new single-thread executor and passes a main-looper handler, so
     * the callbacks can touch views.
     */
    private void getRow(final String id, final String service) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Executors.
                newSingleThreadExecutor().
                execute(() -> loadRow(this, id, service, handler));
    }

    /**
     * Called from showdata and from the favorites result. Calling it again replaces the click
     * listeners and adds a fresh set of one-shot pre-draw listeners.
     */
    private void configureData(final YondooDetailModel yondooDetailModel) {
        mYondooDetailModel = yondooDetailModel;

        String backdropPath = yondooDetailModel.getBackdropPath();
        // The thumbnail sits over the player and is faded in or out to cover the video; with no
        // backdrop it keeps its previous image.
        if (!TextUtils.isEmpty(backdropPath)) {
            String posterPath = yondooDetailModel.getPosterCDN() + "/t/p/w1280" + backdropPath;
            ImageLoader.load(getApplicationContext(), posterPath, null, null, mThumbnailImageView);
        }


        // Resets the heart to the hidden "Add" state; onFavoriteClick reads this tag string to
        // choose add or remove.
        final ImageView favoriteImageView = findViewById(R.id.btnFavorite);
        favoriteImageView.setImageResource(R.drawable.ic_action_favorite_off);
        favoriteImageView.setTag("Add");
        favoriteImageView.setVisibility(View.GONE);
        playFavorites.setVisibility(View.GONE);

        // Only items flagged as favorite-capable show the heart. It is filled when this id,
        // compared case-insensitively, is in the provider's saved list, and Play Favorites appears
        // when that list is not empty.
        if (yondooDetailModel.isFavorite()) {
            favoriteImageView.setVisibility(View.VISIBLE);
            ArrayList<FavoriteMovies> favorites = fetchFavoritesFromList(yondooDetailModel.getProvider());
            for (FavoriteMovies item : favorites) {
                if (item.getId().equalsIgnoreCase(yondooDetailModel.getId())) {
                    favoriteImageView.setImageResource(R.drawable.ic_action_favorite);
                    favoriteImageView.setTag("Remove");
                    break;
                }
            }
            try {
                if (!(favorites.isEmpty())) {
                    playFavorites.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each of the four pre-draw listeners runs once, after layout gives a real line count, and
        // then removes itself. Each clamps its text to a limit (overview 5 lines, genre 1, cast 3,
        // crew 1) and shows content_expand when the text is longer.
        content_info.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content_info.getViewTreeObserver().removeOnPreDrawListener(this);
                content_expand.setVisibility(View.GONE);
                if (content_info.getLineCount() > 5) {
                    content_info.setMaxLines(5);
                    content_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        content_genre.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content_genre.getViewTreeObserver().removeOnPreDrawListener(this);
                content_expand.setVisibility(View.GONE);
                if (content_genre.getLineCount() > 1) {
                    content_genre.setMaxLines(1);
                    content_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        content_cast.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content_cast.getViewTreeObserver().removeOnPreDrawListener(this);
                content_expand.setVisibility(View.GONE);
                if (content_cast.getLineCount() > 3) {
                    content_cast.setMaxLines(3);
                    content_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        content_crew.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                content_crew.getViewTreeObserver().removeOnPreDrawListener(this);
                content_expand.setVisibility(View.GONE);
                if (content_crew.getLineCount() > 1) {
                    content_crew.setMaxLines(1);
                    content_expand.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        findViewById(R.id.btnFavorite).setOnClickListener(v -> onFavoriteClick(this, yondooDetailModel, v));

        // Switches between full text and the clamped limits that the pre-draw listeners use; the
        // limits in the else branch must match those.
        content_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpanded) {
                    content_expand.setImageResource(R.drawable.ic_action_up);
                    content_info.setMaxLines(Integer.MAX_VALUE);
                    content_info.setEllipsize(null);
                    content_genre.setMaxLines(Integer.MAX_VALUE);
                    content_genre.setEllipsize(null);
                    content_cast.setMaxLines(Integer.MAX_VALUE);
                    content_cast.setEllipsize(null);
                    content_crew.setMaxLines(Integer.MAX_VALUE);
                    content_crew.setEllipsize(null);
                } else {
                    content_expand.setImageResource(R.drawable.ic_action_down);
                    content_info.setMaxLines(5);
                    content_info.setEllipsize(TextUtils.TruncateAt.END);
                    content_genre.setMaxLines(1);
                    content_genre.setEllipsize(TextUtils.TruncateAt.END);
                    content_cast.setMaxLines(3);
                    content_cast.setEllipsize(TextUtils.TruncateAt.END);
                    content_crew.setMaxLines(1);
                    content_crew.setEllipsize(TextUtils.TruncateAt.END);
                }
                isExpanded = !isExpanded;
            }
        });

        stringDecode(content_info, yondooDetailModel.getOverview());
        stringDecode(content_name, yondooDetailModel.getTitle());
        // The runtime text stays empty when the model's runtime is empty or getRuntime throws.
        String runtimeVal = "";
        try {
            if (!yondooDetailModel.getRuntime().equalsIgnoreCase("")) {
                runtimeVal = getRuntime(yondooDetailModel.getRuntime());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        stringDecode(content_duration, runtimeVal);

        String yr = "";
        // Only the year of a yyyy-MM-dd release date is shown; if parsing fails, content_other
        // keeps its earlier text.
        try {
            Date date1;
            String dt = yondooDetailModel.getReleaseDate();
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            date1 = sdf1.parse(dt);

            DateFormat df = new SimpleDateFormat("yyyy");
            yr = df.format(date1);

            content_other.setText(yr);
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        String genreVals = "";
        final StringBuilder str = new StringBuilder();
        // Favorite-capable items carry their genres as ready text. Other items carry
        // comma-separated numeric ids, which MyApplication.getGenreName maps to names.
        if (yondooDetailModel.isFavorite()) {
            genreVals = yondooDetailModel.getGenres();
            str.append(genreVals);
        } else {
            try {
                String[] myList = yondooDetailModel.getGenreIds().split(",");
                ArrayList<Integer> myArray = new ArrayList<Integer>();
                // All ids are parsed before any name is appended, so one non-numeric id throws
                // here and leaves the label as just "Genre: ".
                for (String vars : myList) {
                    myArray.add(Integer.parseInt(vars.trim()));
                }
                for (int a : myArray) {
                    str.append(MyApplication.getGenreName(a)).append(", ");
                }
                // Removes only the last comma: names A and B build "A, B, " and end as "A, B ".
                if (str.length() > 0)
                    str.deleteCharAt(str.lastIndexOf(","));
            } catch (Exception e) {
                str.append("");
            }
        }
        stringDecode(content_genre, "Genre: " + str);
        String ratVal = yondooDetailModel.getRating();
        stringDecode(content_rating, ratVal);

        // An empty rating hides its view.
        if (yondooDetailModel.getRating().equalsIgnoreCase("")) {
            content_rating.setVisibility(View.GONE);
        }

        // The label and the title-cased, bold provider name are wrapped in font tags that carry
        // the white color resource's integer value.
        String color = "<font color=" + activity.getResources().getColor(R.color.colorWhite) + ">Feature On: </font>";
        String licenseStr = "<font color=" + activity.getResources().getColor(R.color.colorWhite) + ">" + "<b>" + MasterActivity.toTitleCase(yondooDetailModel.getSelected_provider()) + "</b></font>";
        content_featuredOn.setText(Html.fromHtml(color + licenseStr));

        mWatchNow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                try {
                    // Direct-play items open PlaybackActivity with the whole model. PLAYBACK_URL
                    // is cleared, so the next onResume rebuilds it through showdata.
                    if (yondooDetailModel.isDirectPlay()) {
                        Intent intent = new Intent(activity, PlaybackActivity.class);
                        PLAYBACK_URL = "";
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", yondooDetailModel);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Other items pass their video URL to whatever app handles ACTION_VIEW; an
                        // empty URL only shows a message.
                        String data = yondooDetailModel.getVideo();
                        if (data.isEmpty()) {
                            showMessageToUser(getString(R.string.deep_linking_blank_url));
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(data));
                            startActivity(intent);
                        }
                    }
                } catch (Exception ie) {
                    // If starting the activity throws, for example when no app handles the URI,
                    // the code tries the provider app named by the model's package. It sets
                    // deepLinkOpened, which also keeps restartTrickplayTimer from starting a
                    // timer. If that path cannot be used either, the user is told the provider was
                    // not found.
                    ie.printStackTrace();
                    try {
                        String google_package = yondooDetailModel.getGoogle_package();
                        ApplicationAppModel requiredAppModel = fetchAppModelFromPackageName(google_package);
                        String data = yondooDetailModel.getVideo();
                        AppLog.log("Detail-> data=" + data);
                        if (requiredAppModel != null && !data.isEmpty()) {
                            MyApplication.deepLinkOpened = true;
                            deepLinking(requiredAppModel, data, false);
                            return;
                        }
                    } catch (Exception ie1) {
                        ie1.printStackTrace();
                    }
                    showMessageToUser(String.format(Locale.ENGLISH, getString(R.string.provider_not_found), yondooDetailModel.getSelected_provider()));
                }
            }
        });

        // Starts favorites playback through favoriteListLauncher so that its result can rebuild
        // the player here; an empty list only shows a message.
        playFavorites.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Bundle bundle;
                bundle = new Bundle();
                ArrayList<FavoriteMovies> key = fetchFavoritesFromList(yondooDetailModel.getProvider());
                if (key != null) {
                    if (key.isEmpty()) {
                        showMessageToUser(getString(R.string.empty_favorite_list));
                    } else {
                        bundle.putParcelable("data", yondooDetailModel);
                        Intent i = new Intent(activity, PlaybackActivity.class);
                        i.putExtra("isFavoriteList", true);
                        i.putExtras(bundle);
                        favoriteListLauncher.launch(i);
                    }
                }
            }
        });

        // Cast and crew names from every entry are joined with ", " and the last comma is dropped;
        // an empty result hides its view. When castCrew is null or empty, both views keep their
        // earlier text.
        if (yondooDetailModel.getCastCrew() != null && yondooDetailModel.getCastCrew().size() > 0) {
            final StringBuilder castC = new StringBuilder();
            final StringBuilder crewC = new StringBuilder();
            for (YondooDetailCastCrew item : yondooDetailModel.getCastCrew()) {
                for (YondooDetailCast cast : item.getCast()) {
                    castC.append(cast.getName()).append(", ");
                }
                for (YondooDetailCrew crew : item.getCrew()) {
                    crewC.append(crew.getName()).append(", ");
                }
            }

            int castLength = castC.length();
            if (castLength > 0) {
                castC.deleteCharAt(castC.lastIndexOf(","));
                stringDecode(content_cast, "Cast: " + castC);
            } else {
                content_cast.setVisibility(View.GONE);
            }

            int crewLength = crewC.length();
            if (crewLength > 0) {
                crewC.deleteCharAt(crewC.lastIndexOf(","));
                stringDecode(content_crew, "Crew: " + crewC);
            } else {
                content_crew.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An empty URL means there is no trailer, so the player is released. Otherwise the URL is
     * probed on a new thread, and checkVideoUrl posts either startPlayback or a release back to
     * the main thread.
     */
    private void initializePlayer() {
        if (PLAYBACK_URL.isEmpty()) {
            try {
                playerManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new Thread(this::checkVideoUrl).start();
        }
    }

    /**
     * Builds a manager only when none exists, so repeated calls share one instance; playerView and
     * the activity field must already be set.
     */
    private void initPlayerManager() {
        if (null == playerManager) {
            playerManager = new EpgPlayerManager(activity, this, playerView, mCastContext, "MovieDetail");
        }
    }

    @SuppressLint("RestrictedApi")
    public static void onPlayerViewClick(DetailsActivity activity, View v) {
        AppLog.log("Clicked==> " + v);
        activity.showController();
    }

    /**
     * A tag of "Remove" means the item is already saved, so the request removes it; any other tag
     * adds it. The icon and tag flip right after the request is issued, without waiting for the
     * response. onSuccess shows a message and rechecks whether Play Favorites should be visible.
     */
    public static void onFavoriteClick(final DetailsActivity activity, final YondooDetailModel yondooDetailModel, View v) {
        String operation = v.getTag().toString();
        String id = yondooDetailModel.getId();
        String provider = yondooDetailModel.getProvider();
        activity.favorite(operation.equalsIgnoreCase("remove") ? "fav_remove" : "fav_add", id, provider, new ApiCallback() {
            public void onFailure(String responseBody) {
                activity.handleAPIFailure(responseBody);
            }

            public void onSuccess(String responseBody) {
                boolean isSame = operation.equalsIgnoreCase("remove");
                if (isSame) {
                    activity.showMessageToUser(activity.getString(R.string.removed_from_favorites));
                } else {
                    activity.showMessageToUser(activity.getString(R.string.added_to_favorites));
                }
                try {
                    activity.playFavorites.setVisibility(View.GONE);
                    if (!(activity.fetchFavoritesFromList(yondooDetailModel.getProvider()).isEmpty())) {
                        activity.playFavorites.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (operation.equalsIgnoreCase("remove")) {
            v.setTag("Add");
            ((ImageView) v).setImageResource(R.drawable.ic_action_favorite_off);
        } else {
            v.setTag("Remove");
            ((ImageView) v).setImageResource(R.drawable.ic_action_favorite);
        }
    }

    /**
     * Fetches the detail JSON using the stored login token, the item id, the service and the extra
     * parameters. On success the Gson result goes into activity.mYondooDetailModel and showdata is
     * posted to the handler. On failure the loader hides and a message appears. A JSON parse error
     * is reported with the response body attached and leaves the page without data.
     */
    public static void loadRow(final DetailsActivity activity, final String id,
                               final String service, final Handler handler) {
        ConfigModel api = (ConfigModel) HttpClients.client(AppPreferences.getProvisioningModel().getControl()).create();
        Call<String> call = api.getMovieDetail(AppPreferences.getString2("LOGIN_TOKEN"), id, service, activity.getExtraParameters());
        ApiCallback cb = new ApiCallback() {
            public void onFailure(String responseBody) {
                handler.post(new Runnable() {
                    public void run() {
                        activity.setLoadingVisibility(View.GONE);
                        activity.showMessageToUser(activity.getString(R.string.we_couldn_t_find_any_information_about_this_movie));
                    }
                });
            }

            public void onSuccess(String responseBody) {
                handler.post(new Runnable() {
                    public void run() {
                        activity.setLoadingVisibility(View.GONE);
                    }
                });
                try {
                    YondooDetailModel read = (YondooDetailModel) new Gson().fromJson(
                            new StringReader(responseBody), TypeToken.get(YondooDetailModel.class));
                    activity.mYondooDetailModel = read;
                    handler.post(new Runnable() {
                        public void run() {
                            activity.showdata();
                        }
                    });
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    CrashReporter.report(call.request().url().toString(),
                            new Exception(e.getMessage() + " Res:" + responseBody));
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReporter.report(call.request().url().toString(), e);
                }
            }
        };
        HttpClients.enqueueCallback(call, cb);
    }

    /**
     * Runs on the main thread after a reachable HEAD check. It returns early when the player was
     * released in the meantime, so a late result arriving after onPause does nothing. Otherwise it
     * queues the trailer, fades the thumbnail in while the cast player plays and out otherwise,
     * starts at pausePosition and restarts the seek-bar timer.
     */
    public static void startPlayback(DetailsActivity activity) {
        try {
            if (activity.playerManager == null) {
                return;
            }
            activity.playerManager.addMediaItem(activity.buildMediaItem());
            if (activity.playerManager.castPlayer.isPlaying()) {
                activity.mThumbnailImageView.animate().alpha(1.0f).setDuration(1000);
            } else {
                activity.mThumbnailImageView.animate().alpha(0.0f).setDuration(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            activity.playerManager.startPlayback();
            activity.playerManager.seekTo(activity.pausePosition);
            activity.restartTrickplayTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted by checkVideoUrl when the trailer URL is unreachable; any exception from releasing is
     * logged and ignored.
     */
    public static void stopPlayerManager(DetailsActivity activity) {
        try {
            activity.playerManager.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted by setControllerVisibility 10 seconds after the last overlay interaction; focus moves
     * to the player view once the overlay is gone.
     */
    public static void hideController(DetailsActivity activity) {
        AppLog.log("setControllerVisibility -> " + activity.movie_detail_controller.isShown());
        activity.movie_detail_controller.setVisibility(View.GONE);
        activity.playerView.requestFocus();
    }

    /**
     * Starts the view one width to the right and slides it into place over 400 ms; callers post it
     * so the width is already measured.
     */
    public static void slideInView(View view) {
        view.setTranslationX(view.getWidth());
        view.animate()
                .translationX(0)
                .setDuration(400)
                .start();
    }

    /**
     * Same slide-in as slideInView, applied to the related-rows list.
     */
    public static void slideInRecycler(DetailsActivity activity) {
        activity.mDetailRecyclerView.setTranslationX(activity.mDetailRecyclerView.getWidth());
        activity.mDetailRecyclerView.animate()
                .translationX(0)
                .setDuration(400)
                .start();
    }

    private void pausePlayerManager() {
        if (playerManager != null) {
            playerManager.pause();
        }
    }

    /**
     * Releases the manager and clears the field so the next initPlayerManager builds a new one; if
     * release throws, the field keeps its value.
     */
    private void releasePlayerManager() {
        try {
            if (playerManager != null) {
                playerManager.release();
            }
            playerManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The old timer is cancelled first, so at most one runs. The first tick comes after 100 ms and
     * then one each second. Nothing starts after a deep link has been opened.
     */
    private void restartTrickplayTimer() {
        if (!MyApplication.deepLinkOpened) {
            stopTrickplayTimer();
            mSeekbarTimer = new Timer();
            mSeekbarTimer.schedule(new UpdateSeekbarTask(), 100, 1000);
        }
    }

    /**
     * A template containing "[trailerid]" takes only the id: "play/[trailerid]" with id 42 gives
     * "play/42". Otherwise both "{id}" and "{youtube_key}" are replaced: "v/{id}/{youtube_key}"
     * with 42 and "k1" gives "v/42/k1". A template with neither placeholder is returned unchanged.
     */
    public String getTrailerPlaybackUrl(String url, String id, String youtubeKey) {
        if (url.contains("[trailerid]")) {
            return url.replace("[trailerid]", id);
        } else {
            return url.replace("{id}", id).replace("{youtube_key}", youtubeKey);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 13 returns another item in "DATA". The old player is released, the page hides
        // and scrolls to the top, and the detail flow restarts with a new manager.
        if (resultCode == RESULT_OK && requestCode == 13) {
            findViewById(R.id.container).setVisibility(View.GONE);
            releasePlayerManager();
            findViewById(R.id.nestedScrollView).scrollTo(0, 0);
            yondooResultModel = data.getParcelableExtra("DATA");

            initPlayerManager();
            setData();
        }

        // Request 1001 is the full-screen player started by exoExpand; it returns the position
        // reached there, so the embedded trailer continues from that point.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            pausePosition = data.getLongExtra("POSITION", 0);
            if (playerManager != null) {
                playerManager.seekTo(pausePosition);
            }
        }
    }

    /**
     * Shared by the back gesture and both overlay exit buttons.
     */
    public void onBack() {
        stopTrickplayTimer();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Bundle extras = getIntent().getExtras();
        CrashReporter.getInstance().setCustomKey("Screen", "Movie Detail");
        if (extras != null) {
            yondooResultModel = extras.getParcelable("DATA");
            // Attaches the item's id, title and service to crash reports for this screen.
            CrashReporter.getInstance().setCustomKey("data", "{id:" + yondooResultModel.getId() + ", title:" + yondooResultModel.getTitle() + ", provider:" + yondooResultModel.getServiceTitle() + "}");
        }

        // Reads the position that onPause wrote into this activity's own intent, so playback
        // resumes near where it was; the value is 0 when it is absent.
        pausePosition = extras != null ? extras.getLong("pausePosition", 0) : 0;

        setContentView(R.layout.fragment_details);
        // The screen stays on while the trailer can play; stopVideo and onDestroy clear the flag
        // and onPlayerStart sets it again.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Init();
        setStyle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopTrickplayTimer();
        releasePlayerManager();
        System.gc();
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            mSeekbarTimer = null;
        }
    }

    @Override
    public void onFatalError(@NonNull PlaybackException e) {
        // A fatal playback error releases the player and records the error together with the
        // trailer URL and this class.
        playerManager.release();
        MyApplication.reportPlaybackError(CrashReporter.getInstance(), "MovieDetails", PLAYBACK_URL, getClass());
        CrashReporter.getInstance().recordException(e);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new item delivered to the running activity takes the same reset path as request 13.
        super.onNewIntent(intent);
        findViewById(R.id.container).setVisibility(View.GONE);
        releasePlayerManager();
        findViewById(R.id.nestedScrollView).scrollTo(0, 0);
        yondooResultModel = intent.getParcelableExtra("DATA");
        initPlayerManager();
        setData();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The position is saved both in the field and in the intent. The manager is then released
        // and nulled, so the next onResume always rebuilds it.
        pausePosition = playerManager.currentPlayer.getCurrentPosition();
        getIntent().putExtra("pausePosition", pausePosition);

        // Stop the seekbar timer and release the player
        stopTrickplayTimer();
        releasePlayerManager();
    }

    @Override
    public void onPlayerBuffering() {
        // Shown while buffering; onPlayerStart hides it again.
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerChanged() {
        // The timer is stopped in onPlayerChanging and restarted here, so no seek-bar updates run
        // while the player is being switched.
        restartTrickplayTimer();
    }

    @Override
    public void onPlayerChanging() {
        stopTrickplayTimer();
    }

    @Override
    public void onPlayerStart() {
        // Playback has begun: the screen is kept on, the spinner and replay button hide, and play
        // and pause come back.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mLoading.setVisibility(View.INVISIBLE);
        replayImageButton.setVisibility(View.GONE);
        buttonsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStop() {
        // At the end of playback, stopVideo swaps the controls for the replay button.
        stopVideo();
    }

    @Override
    public void onQueuePositionChanged(int previousIndex, int newIndex) {
    }

    @Override
    public void onRecreatePlayer() {
        // Full rebuild: release, create a fresh manager and probe the current PLAYBACK_URL again.
        releasePlayerManager();
        initPlayerManager();
        initializePlayer();
    }

    @Override
    public void onRemoteConnection() {
        // While casting, the thumbnail covers the local video and a label names the device being
        // cast to.
        mThumbnailImageView.animate().alpha(1.0f).setDuration(1000);
        if (mCastSession != null && mCastSession.isConnected()) {
            CastDevice castDevice = mCastSession.getCastDevice();
            Objects.requireNonNull(castDevice);
            mCastInfoTextView.setText(String.format(Locale.ENGLISH, "Casting to %s", castDevice.getFriendlyName()));
            mCastInfoTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoteDisconnection() {
        // Restores the local view by fading out the thumbnail and hiding the cast label.
        mThumbnailImageView.animate().alpha(0.0f).setDuration(1000);
        mCastInfoTextView.setVisibility(View.GONE);
    }

    @Override
    public void onRenderedFirstFrame(FrameInfo frame) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when no manager exists, which is true on the first resume and after every
        // onPause. Without a trailer URL, the page is fetched again unless the title view already
        // has text, in which case the cached model is shown. With a URL, showdata rebuilds the
        // player from the cached model without a network call.
        if (playerManager == null) {
            initPlayerManager();
            if (PLAYBACK_URL.trim().length() == 0) {
                if (content_name != null && !content_name.getText().toString().isEmpty()) {
                    showdata();
                } else {
                    setData();
                }
            } else {
                showdata();
            }
        }
    }

    public void onUnsupportedTrack(int trackType) {
    }

    public void setLoadingVisibility(int visibility) {
        loading.setVisibility(visibility);
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void setStyle() {
        // Applies the server style: the body background, per-view fonts and colors from the
        // movie-info section, and the button style. An exception inside the movie-info block skips
        // only that block; any other exception ends the method.
        try {
            setToolbarStyle(toolbarContainer);
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null) {
                StyleGlobal globalsModel = styleModel.getGlobals();
                if (globalsModel != null) {
                    StyleBody body = globalsModel.getBody();
                    if (body != null) {
                        String bodyBgColor = checkStringIsNull(body.getBackgroundColor());
                        // Color.parseColor throws on an unrecognized color string. Only the
                        // background is then skipped; the rest of the styling still runs.
                        if (bodyBgColor.trim().length() > 0) {
                            try {
                                findViewById(R.id.layDetailContainer).setBackgroundColor(Color.parseColor(bodyBgColor));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                try {
                    StyleMovieMoreInfo movieMoreInfo = styleModel.getMovieMoreInfo();
                    if (movieMoreInfo != null) {
                        String fontColor = checkStringIsNull(movieMoreInfo.getTopTextColor());
                        getCustomFont(content_name, checkStringIsNull(movieMoreInfo.getTopTitleFontFamily()));
                        getCustomFontColor(content_name, fontColor);
                        getCustomFont(content_info, checkStringIsNull(movieMoreInfo.getTopSummaryFontFamily()));
                        getCustomFontColor(content_info, fontColor);
                        getCustomFont(content_cast, checkStringIsNull(movieMoreInfo.getTopCrewJobFontFamily()));
                        getCustomFontColor(content_cast, fontColor);
                        getCustomFont(content_crew, checkStringIsNull(movieMoreInfo.getTopCrewNameFontFamily()));
                        getCustomFontColor(content_crew, fontColor);
                        getCustomFont(content_duration, checkStringIsNull(movieMoreInfo.getTopAttributesFontFamily()));
                        getCustomFontColor(content_duration, fontColor);
                        getCustomFont(content_expand, checkStringIsNull(movieMoreInfo.getTopSummaryFontFamily()));
                        getCustomFontColor(content_expand, fontColor);
                        getCustomFont(content_featuredOn, checkStringIsNull(movieMoreInfo.getTopFeaturedOnFontFamily()));
                        getCustomFontColor(content_featuredOn, fontColor);
                        getCustomFontSize(content_other, checkStringIsNull(movieMoreInfo.getTopAttributesMobileFontSize()));
                        getCustomFont(content_other, checkStringIsNull(movieMoreInfo.getTopAttributesFontFamily()));
                        getCustomFontColor(content_other, fontColor);
                        getCustomFontColor(content_rating, fontColor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setNormalButtonStyle(mWatchNow);
                setNormalButtonStyle(playFavorites);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setControllerVisibility() {
        // Cancels the pending hide and schedules a new one 10000 ms out, so the overlay stays up
        // for 10 seconds after the latest interaction.
        mControllerHandler.removeCallbacksAndMessages(null);
        mControllerHandler.postDelayed(() -> hideController(this), 10000);
    }

    /**
     * Hides the rows, shows the loader, starts the fetch and wires the overlay buttons.
     * playerManager must already exist because its volume is read here, and every caller runs
     * initPlayerManager first. Each call replaces the button listeners but registers one more back
     * callback, and every one of those callbacks calls onBack.
     */
    private void setData() {
        container.setVisibility(View.GONE);
        setLoadingVisibility(View.VISIBLE);
        if (yondooResultModel != null) {
            getRow(String.valueOf(yondooResultModel.getId()), yondooResultModel.getServiceTitle());
        }

        // Resumes the current player and clears the paused state.
        playButton.setOnClickListener(v -> {
            setControllerVisibility();
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            playerManager.currentPlayer.play();
            playerState = "";
        });

        // The paused state set here makes setPlayerItem pause again after a rebuild and is passed
        // on to full screen.
        pauseButton.setOnClickListener(v -> {
            setControllerVisibility();
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            stopTrickplayTimer();
            pausePlayerManager();
            playerState = "paused";
        });

        // Restarts the first queued item from the beginning and brings the controls back.
        replayImageButton.setOnClickListener(v -> {
            setControllerVisibility();
            replayImageButton.setVisibility(View.GONE);
            buttonsContainer.setVisibility(View.VISIBLE);
            mThumbnailImageView.animate().alpha(0.0f).setDuration(1000);
            seekBar.setProgress(0);
            playerManager.replayFirstItem();
        });

        float volume = playerManager.getVolume();
        exoVolume.setTag(volume);
        exoVolume.setImageResource(volume == 0.0f ? R.drawable.ic_action_volume_off : R.drawable.ic_action_volume_on);
        // Switches between mute and full volume using |v - 1|: 1.0 becomes 0.0 and 0.0 becomes
        // 1.0. The icon is picked from the old value, so leaving 0.0 shows the volume-on icon.
        exoVolume.setOnClickListener(v -> {
            setControllerVisibility();
            float volm = playerManager.getVolume();
            playerManager.setVolume(Math.abs(volm - 1.0f));
            v.setTag(Math.abs(volm - 1.0f));
            exoVolume.setImageResource(volm == 0.0f ? R.drawable.ic_action_volume_on : R.drawable.ic_action_volume_off);
        });

        exoExpand.setVisibility(View.VISIBLE);
        exoExpand.setOnClickListener(v -> {
            setControllerVisibility();
            // The position is taken before leaving so full screen starts there; its result returns
            // under request 1001.
            pausePosition = playerManager.currentPlayer.getCurrentPosition();
            activity.startActivityForResult(new Intent(activity, FullPlayerActivity.class)
                    .putExtra("PLAYBACK_URL", PLAYBACK_URL)
                    .putExtra("POSITION", pausePosition)
                    .putExtra("isPause", playerState.equals("paused"))
                    .putExtra("isHideController", false), 1001);
        });

        exoBack.setOnClickListener(v -> onBack());
        exoExit.setOnClickListener(v -> onBack());

        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
    }

    /**
     * Used after returning from favorites playback. With an empty youtube key the player is
     * released and only the no-trailer view remains. Otherwise the trailer is queued with the
     * volume held in exoVolume's tag, starts at pausePosition and is paused again if the user had
     * paused it.
     */
    private void setPlayerItem() {
        findViewById(R.id.noTrailer).setVisibility(View.GONE);
        findViewById(R.id.player).setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);
        seekBar.setVisibility(View.VISIBLE);
        if (mYondooDetailModel.getYoutubeKey().equalsIgnoreCase("")) {
            try {
                playerManager.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            findViewById(R.id.noTrailer).setVisibility(View.VISIBLE);
            findViewById(R.id.player).setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            seekBar.setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.player).setVisibility(View.VISIBLE);
        playerManager.addMediaItem(buildMediaItem());
        if (playerManager.castPlayer.isPlaying()) {
            mThumbnailImageView.animate().alpha(1.0f).setDuration(1000);
        } else {
            mThumbnailImageView.animate().alpha(0.0f).setDuration(1000);
        }
        float volume = (Float) exoVolume.getTag();
        playerManager.setVolume(volume);
        playerManager.startPlayback();
        playerManager.seekTo(pausePosition);
        // Keep the player paused if the user paused it before
        if (!playerState.isEmpty()) {
            playerManager.pause();
        }
        restartTrickplayTimer();
    }

    /**
     * Shows the overlay and restarts its 10-second auto-hide.
     */
    private void showController() {
        AppLog.log("showController -> " + movie_detail_controller.isShown());
        movie_detail_controller.setVisibility(View.VISIBLE);
        setControllerVisibility();
    }

    /**
     * Renders the cached model, and shows an error message when there is none. It fills the views,
     * builds PLAYBACK_URL, sets up the trailer area when a manager exists, then builds the rows
     * for DetailAdapter.
     */
    final void showdata() {
        try {
            boolean flag;
            ArrayList<RecyclerViewItem> dataList = new ArrayList<>();
            ArrayList<Integer> typeList = new ArrayList<>();
            if (mYondooDetailModel == null) {
                showMessageToUser("Internal error occurred so please try after some time.");
                return;
            }

            configureData(mYondooDetailModel);
            PLAYBACK_URL = getTrailerPlaybackUrl(mYondooDetailModel.getTrailerURL(),
                    mYondooDetailModel.getId(), mYondooDetailModel.getYoutubeKey());

            if (playerManager != null) {
                movie_detail_controller.setVisibility(View.VISIBLE);
                findViewById(R.id.noTrailer).setVisibility(View.GONE);
                playerView.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);
                // An empty youtube key clears PLAYBACK_URL, so the initializePlayer call that
                // follows releases the player instead of probing.
                if (mYondooDetailModel.getYoutubeKey().equalsIgnoreCase("")) {
                    PLAYBACK_URL = "";
                    findViewById(R.id.noTrailer).setVisibility(View.VISIBLE);
                    movie_detail_controller.setVisibility(View.GONE);
                    playerView.setVisibility(View.GONE);
                    seekBar.setVisibility(View.GONE);
                }
                initializePlayer();
            }

            if (mYondooDetailModel.getCastCrew() != null) {
                ArrayList<YondooDetailCast> castList = new ArrayList<>();
                for (YondooDetailCastCrew item : mYondooDetailModel.getCastCrew()) {
                    castList.addAll(item.getCast());
                }
                if (castList.size() > 0) {
                    // Row type codes for DetailAdapter: 0 is cast, 1 is similar titles, 2 is
                    // recommendations. Each row adds its entry to dataList and to typeList.
                    dataList.add(mYondooDetailModel);
                    typeList.add(0);
                }
            }

            if (mYondooDetailModel.getSimilar() != null && mYondooDetailModel.getSimilar().size() > 0) {
                dataList.add(mYondooDetailModel);
                typeList.add(1);
            }

            if (mYondooDetailModel.getRecommendations() != null && mYondooDetailModel.getRecommendations().size() > 0) {
                dataList.add(mYondooDetailModel);
                typeList.add(2);
            }

            // With no rows the container stays hidden, as setData left it, and a "no information"
            // message is shown.
            if (typeList.size() > 0) {
                flag = true;
                container.setVisibility(View.VISIBLE);
            } else {
                flag = false;
            }

            if (flag) {
                RecyclerView.Adapter<?> adapter = new DetailAdapter(activity, dataList, typeList, yondooResultModel);
                mDetailRecyclerView.setAdapter(adapter);

                View layDetail = findViewById(R.id.layDetail);
                // Both slides are posted so that they run after layout, when the view widths are
                // known.
                layDetail.post(() -> slideInView(layDetail));
                mDetailRecyclerView.post(() -> slideInRecycler(DetailsActivity.this));
                adapter.notifyDataSetChanged();
                updatePlayButton();
            } else {
                showMessageToUser(getString(R.string.we_couldn_t_find_any_information_about_this_movie));
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    private void stopTrickplayTimer() {
        if (mSeekbarTimer != null) {
            mSeekbarTimer.cancel();
            mSeekbarTimer = null;
        }
    }

    /**
     * End state after playback stops: the timer stops, the replay button replaces the controls,
     * the thumbnail covers the video and the screen-on flag is cleared.
     */
    private void stopVideo() {
        stopTrickplayTimer();
        mLoading.setVisibility(View.INVISIBLE);
        buttonsContainer.setVisibility(View.GONE);
        replayImageButton.setVisibility(View.VISIBLE);
        mThumbnailImageView.animate().alpha(1.0f).setDuration(1000);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Leaves only the pause button visible once the rows are shown.
     */
    private void updatePlayButton() {
        if (mCastSession != null && mCastSession.isConnected()) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the Timer thread and posts each update to the main-thread mHandler, because it
     * touches views and the player. It stops its own timer when the manager is gone or the app
     * state is "Background".
     */
    public class UpdateSeekbarTask extends TimerTask {
        private UpdateSeekbarTask() {
        }

        @Override
        public void run() {
            DetailsActivity.this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (DetailsActivity.this.playerManager != null) {
                        if (MyApplication.appState.equals("Background")) {
                            DetailsActivity.this.stopTrickplayTimer();
                        } else {
                            // Percent of the trailer played: 30000 ms of 120000 ms gives 30000 *
                            // 100 / 120000 = 25. Multiplying first keeps precision, and the long
                            // arithmetic avoids overflow before the int cast.
                            int playbackPosition = (int) (DetailsActivity.this.playerManager.currentPlayer.getCurrentPosition() * 100 / DetailsActivity.this.playerManager.currentPlayer.getDuration());
                            DetailsActivity.this.seekBar.setProgress(playbackPosition);
                        }
                    } else {
                        DetailsActivity.this.stopTrickplayTimer();
                    }
                }
            });
        }
    }
}
