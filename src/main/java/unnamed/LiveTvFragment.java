/*
 * Plays a live TV stream next to a row of four app buttons and can switch to a poster view with an
 * app description instead of the player. On view creation it uses the static liveTvModel if one is
 * cached; otherwise it hands the load to a single-thread executor with a main-thread Handler. The
 * model's first default entry supplies the stream URL and its second supplies the buttons. The
 * player manager is rebuilt in onResume through setupPlayer, released in onPause, and released and
 * cleared in onDetach. currentUrl and liveTvModel are static, so they outlive a single fragment
 * instance.
 */
package unnamed;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.Loader;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.livetv.LiveTVButton;
import com.welvetro.mobile.model.livetv.LiveTVDefault;
import com.welvetro.mobile.model.livetv.LiveTVModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveTvFragment extends BaseFragment {

    /**
     * Static so a recreated fragment can replay the last stream; setupPlayer only queues it when
     * it is non-empty.
     */
    public static String currentUrl = "";
    /**
     * When non-null, onViewCreated builds the buttons at once and skips the background load;
     * getDefaults() index 0 holds the stream and index 1 holds the buttons.
     */
    public static LiveTVModel liveTvModel;
    /**
     * Runs the one background load; onDetach calls shutdownNow, which also interrupts a task that
     * is still running.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public EpgPlayerManager playerManager = null;
    public View castView = null;
    public boolean firstResume = true;
    public View mediaRouteLayout = null;
    public RelativeLayout playerContainer;
    public PlayerView playerView;
    public Loader loader;
    public ImageView imageYondoo, imageCrackle, imagePluto, imageXumo, appPoster, appLogo;

    public View exoFullScreen;
    public LinearLayout linearInfo, layContainer;
    public View layButtons;
    public TextView txtAllGenres, txtFreeAccess, castExpandButton;
    public TextView appInfo;
    public ImageView aImgExpand;
    public Button aBtnWatchNow;

    /**
     * Also stores str in currentUrl, so a later setupPlayer can rebuild the same item; the MIME
     * type from AppUtils lets Media3 pick the source type without inferring it from the URI.
     */
    public static MediaItem createLiveTvSource(String str) {
        currentUrl = str;
        Uri parse = Uri.parse(str);
        String mimeType = AppUtils.getMimeType(str);
        MediaMetadata metadata = new MediaMetadata.Builder().setTitle("Live TV").setDisplayTitle("LiveTV").build();
        return new MediaItem.Builder().setMediaId("").setUri(parse).setMimeType(mimeType).setMediaMetadata(metadata).build();
    }

    public static void loadImage(ImageView imageView, String str) {
        ImageLoader.load(MyApplication.appContext, str, null, null, imageView);
    }

    @Override
    public final boolean handlesBackPress() {
        return true;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        try {
            // Drops the keep-screen-on flag that playback mode sets; a failure here is only
            // logged, so the executor and player are still cleaned up.
            mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        releasePlayer();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The manager is released but not nulled; onResume then builds a fresh one through
        // setupPlayer.
        if (playerManager != null) {
            playerManager.release();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppLog.debug("onResume()" + mainActivity.getCurrentFragment());
        // Nothing is set up unless this fragment is the activity's current one.
        if (mainActivity.getCurrentFragment() instanceof LiveTvFragment) {
            setupPlayer();
            // With no cast view the player is shown, the screen stays on and 0.15 goes to
            // setDimAmount; otherwise the poster and info are shown with 0.
            if (castView == null) {
                appPoster.setVisibility(View.GONE);
                playerContainer.setVisibility(View.VISIBLE);
                linearInfo.setVisibility(View.GONE);
                mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setDimAmount(0.15f);
            } else {
                appPoster.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.GONE);
                linearInfo.setVisibility(View.VISIBLE);
                mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setDimAmount(0.0f);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // mainActivity is assigned here because onViewCreated and onResume use it; the cast
        // requires the host to be a MainActivity.
        mainActivity = (MainActivity) getActivity();
        return layoutInflater.inflate(R.layout.fragment_livetv, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        playerContainer = view.findViewById(R.id.app_player_container);
        playerView = view.findViewById(R.id.app_player);
        this.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        this.playerView.setUseController(false);
        loader = view.findViewById(R.id.app_loader);
        exoFullScreen = view.findViewById(R.id.exofullscreen);
        this.txtAllGenres = view.findViewById(R.id.txtAllGenres);
        this.txtFreeAccess = view.findViewById(R.id.txtFreeAccess);

        this.txtAllGenres.setText("Live TV");
        this.txtAllGenres.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.txtFreeAccess.setVisibility(View.GONE);

        linearInfo = view.findViewById(R.id.linearInfo);
        layContainer = view.findViewById(R.id.container);
        layButtons = view.findViewById(R.id.layButtons);

        imageYondoo = view.findViewById(R.id.imageYondoo);
        imagePluto = view.findViewById(R.id.imagePluto);
        imageXumo = view.findViewById(R.id.imageXumo);
        imageCrackle = view.findViewById(R.id.imageCrackle);
        aBtnWatchNow = view.findViewById(R.id.app_watchnow);
        appPoster = view.findViewById(R.id.app_poster);
        appLogo = view.findViewById(R.id.app_image);
        castExpandButton = view.findViewById(R.id.exo_cast_info_tv_liveTV);
        mediaRouteLayout = view.findViewById(R.id.layMediaRoute);
        appInfo = view.findViewById(R.id.app_info);
        aImgExpand = view.findViewById(R.id.imgExpand);
        aImgExpand.setVisibility(View.GONE);
        exoFullScreen.setVisibility(View.VISIBLE);

        mediaRouteLayout.setVisibility(View.VISIBLE);

        exoFullScreen.setOnClickListener(new ClickListener(this, 0));
        MediaRouteButton mediaRouteButton = view.findViewById(R.id.exo_media_route);
        mediaRouteButton.setRemoteIndicatorDrawable(getActivity().getDrawable(R.drawable.custom_cast_button));
        // Hooks the route button into the Cast framework so it can list and connect to cast
        // devices.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(mainActivity, mediaRouteButton);

        // The loading indicator is hidden in this method only on the cached-model path.
        mainActivity.setLoadingVisibility(View.VISIBLE);

        // This service is used only by the background task below.
        ConfigModel configModel = (ConfigModel) HttpClients.create(AppPreferences.getProvisioningModel().getControl()).getService();

        if (liveTvModel != null) {
            setupDefaultButtons();
            mainActivity.setLoadingVisibility(View.GONE);
            layContainer.setVisibility(View.VISIBLE);
        } else {
            // Load the live TV data in the background and post the result to the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            executor.execute(new TaskRunnable(this, configModel, handler, 17));
        }

        mainActivity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));

        mainActivity.setLiveTVFocusStyle(imageYondoo);
        mainActivity.setLiveTVFocusStyle(imageCrackle);
        mainActivity.setLiveTVFocusStyle(imagePluto);
        mainActivity.setLiveTVFocusStyle(imageXumo);

        // Optional background override: a missing style, globals or body level keeps the layout's
        // own color, a blank string is skipped by the length check, and a malformed color throws
        // from Color.parseColor and is only logged.
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null) {
                StyleGlobal styleGlobal = styleModel.getGlobals();
                if (styleGlobal != null) {
                    StyleBody styleBody = styleGlobal.getBody();
                    if (styleBody != null) {
                        String bgColor = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                        if (bgColor.trim().length() > 0) {
                            view.findViewById(R.id.layLiveTVContainer).setBackgroundColor(Color.parseColor(bgColor));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Removes whatever fragment occupies fragment_container, which is not necessarily this
        // instance.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        mainActivity.removeFragment(fragment);
    }

    /**
     * Each call discards any existing manager first, so repeated calls never leave two players
     * alive.
     */
    public final void setupPlayer() {
        if (playerManager != null)
            releasePlayer();

        playerManager = new EpgPlayerManager(mainActivity, new LiveTvPlayerListener(this), playerView, MasterActivity.mCastContext, "LiveTVFragment");

        if (currentUrl.length() > 0) {
            // A fresh manager normally has no items; the size check stops the current URL from
            // being queued twice.
            if (playerManager != null && playerManager.mediaItems.size() == 0) {
                loader.setVisibility(View.VISIBLE);
                playerManager.addMediaItem(createLiveTvSource(currentUrl));
                playerManager.replayFirstItem();
            }
        }
    }

    /**
     * Despite the name, this switches to playback: it rebuilds the player, hides the poster and
     * info, keeps the screen on and passes 0.15 to setDimAmount.
     */
    public void showPosterMode() {
        setupPlayer();
        appPoster.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        linearInfo.setVisibility(View.GONE);

        mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaRouteLayout.setVisibility(View.VISIBLE);

        setDimAmount(0.15f);
    }

    /**
     * The field is nulled, so a second call does nothing, and later null checks treat the player
     * as gone.
     */
    public final void releasePlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
    }


    /**
     * Requires at least two defaults, with at least four buttons in the second; fewer throw
     * IndexOutOfBoundsException. If playerManager is still null, as on first view creation before
     * onResume, the stream is not queued and currentUrl is left unchanged.
     */
    public void setupDefaultButtons() {
        if (playerManager != null) {
            LiveTVDefault tvDefault = (LiveTVDefault) liveTvModel.getDefaults().get(0);
            playerManager.addMediaItem(createLiveTvSource(tvDefault.getLiveTvUrl()));
            playerManager.replayFirstItem();
        }

        LiveTVDefault buttonDefault = (LiveTVDefault) liveTvModel.getDefaults().get(1);

        List<LiveTVButton> lstButton = buttonDefault.getButtons();

        // Button indexes 0 to 3 map to the four images in this fixed order; the tags set below
        // attach the same button objects to the views.
        loadImage(imageYondoo, lstButton.get(0).getImg());
        loadImage(imagePluto, lstButton.get(1).getImg());
        loadImage(imageCrackle, lstButton.get(2).getImg());
        loadImage(imageXumo, lstButton.get(3).getImg());

        // Slide the button row in from the right
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        // The row moves from one full width to the right (1.0 of its own width) back to 0 over 300
        // ms; fillAfter keeps it at the end position.
        animation.setDuration(300L);
        animation.setFillAfter(true);
        layButtons.startAnimation(animation);

        // The first button's details are shown straight away, so the screen opens in poster mode
        // when that title matches a known application.
        showAppDetails(lstButton.get(0));
        imageYondoo.setTag(lstButton.get(0));

        // The first image gets its own listener, and the other three share a single listener
        // instance.
        imageYondoo.setOnClickListener(new ClickListener(this, 1));
        imagePluto.setTag(lstButton.get(1));
        imageCrackle.setTag(lstButton.get(2));
        imageXumo.setTag(lstButton.get(3));

        ClickListener btnListener = new ClickListener(this, 2);
        imageCrackle.setOnClickListener(btnListener);
        imageXumo.setOnClickListener(btnListener);
        imagePluto.setOnClickListener(btnListener);
    }

    /**
     * Looks up an application by the button's title: a match shows the poster, description and
     * watch-now action, and no match shows the player.
     */
    public void showAppDetails(LiveTVButton liveTvButton) {
        linearInfo.setVisibility(View.GONE);
        ApplicationAppModel model = MyApplication.findApplication(liveTvButton.getTitle());
        if (model != null) {
            // Stop any running cast session before showing the app details
            com.google.android.gms.cast.framework.CastSession castSession = MasterActivity.mCastSession;
            if (castSession != null && castSession.isConnected()) {
                com.google.android.gms.cast.framework.CastContext castContext = MasterActivity.mCastContext;
                // checkMainThread throws IllegalStateException off the main thread;
                // endCurrentSession(true) also stops casting on the receiver.
                com.google.android.gms.common.internal.Preconditions.checkMainThread("Must be called from the main thread.");
                castContext.getSessionManager().endCurrentSession(true);
            }

            mediaRouteLayout.setVisibility(View.GONE);
            setDimAmount(0.0f);
            appPoster.setVisibility(View.VISIBLE);
            playerContainer.setVisibility(View.GONE);
            linearInfo.setVisibility(View.VISIBLE);

            appInfo.setMaxLines(Integer.MAX_VALUE);
            MyApplication.setText(appInfo, model.getAppDescription());
            aImgExpand.setVisibility(View.GONE);
            appInfo.post(() -> {
                android.text.Layout layout = appInfo.getLayout();
                if (layout != null && layout.getLineCount() > 0 && layout.getEllipsisCount(layout.getLineCount() - 1) > 0) {
                    aImgExpand.setVisibility(View.VISIBLE);
                }
            });

            aImgExpand.setImageResource(R.drawable.ic_action_down);
            appInfo.setMaxLines(5);
            appInfo.setEllipsize(TextUtils.TruncateAt.END);
            aImgExpand.setImageResource(R.drawable.ic_action_down);

            appInfo.setMaxLines(5);
            appInfo.setEllipsize(TextUtils.TruncateAt.END);

            aImgExpand.setOnClickListener(new ClickListener(this, 3));
            loadImage(appLogo, model.getAppLogo());
            loadImage(appPoster, model.getAppPoster());

            // The listener captures this model, so watch-now acts on the application shown at that
            // moment.
            aBtnWatchNow.setOnClickListener(new AppOpenClickListener(4, this, model));

            mainActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            // linearInfo was already hidden at the top, so only the player side has to be
            // restored.
            appPoster.setVisibility(View.GONE);
            playerContainer.setVisibility(View.VISIBLE);
            mainActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setDimAmount(0.15f);
        }
    }

    /**
     * Makes the player container visible when a positive amount is requested and it is not on
     * screen; the amount itself goes to playerManager.setVolume, as 0.0 in poster mode and 0.15 in
     * player mode.
     */
    public void setDimAmount(float amount) {
        if (!playerContainer.isShown() && amount > 0f)
            playerContainer.setVisibility(View.VISIBLE);

        if (playerManager != null) {
            playerManager.setVolume(amount);
        }
    }
}
