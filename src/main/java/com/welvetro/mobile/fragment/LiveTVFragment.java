/*
 * Shows a live TV screen with a muted-or-audible preview player and four image tiles. The player
 * streams a URL from the first entry of a fetched LiveTVModel, and the tiles come from the second
 * entry's buttons. The model, the player manager and the last playback URL are static, so a
 * recreated fragment reuses the cached model without a network call. onViewCreated binds views and
 * runs loadData, which fetches or reuses the model and hands it to setAPIData to queue the stream
 * and wire the tiles. onResume builds a fresh player that re-queues the last URL after a
 * one-second delay, and onPause and onDetach release it. The first tile opens an EPG fragment; the
 * other three swap the player for an app poster and description through setUpMetadata.
 */
package com.welvetro.mobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.LiveTVFullPlayerActivity;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.adapter.ChannelAdapter;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.livetv.LiveTVButton;
import com.welvetro.mobile.model.livetv.LiveTVModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.network.APIClient;
import com.welvetro.mobile.network.APIInterface;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.utils.ExceptionHandler;
import com.welvetro.mobile.utils.Logger;
import com.welvetro.mobile.utils.PlayerManager;
import com.welvetro.mobile.utils.PlayerUtils;

import java.io.StringReader;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class LiveTVFragment extends BaseFragment {

    /**
     * Static, so every instance shares it. releasePlayer sets it back to null, and setAPIData only
     * queues a stream while it is non-null.
     */
    private static PlayerManager playerManager;
    /**
     * Used whenever the preview stream is shown. Any positive value passed to setVolume also makes
     * the player container visible.
     */
    private final float VOLUME_ON = 0.15f;
    @SuppressWarnings("FieldCanBeLocal")
    private final float VOLUME_OFF = 0.0f;
    private LinearLayout container;
    private TextView mCastInfoTextView;
    private PlayerView mPlayerView;
    private ProgressBar mProgressBar;
    /**
     * setAPIData tags these tiles, in this order of buttons 0 to 3: Yondoo, Pluto, Crackle, Xumo.
     */
    private ImageView imagePluto, imageCrackle, imageYondoo, imageXumo;
    /**
     * Static cache of the parsed response, kept across fragment instances. While it is non-null,
     * loadData skips the network call.
     */
    private static LiveTVModel liveTVModel;
    private ImageView app_poster;
    private ImageView app_image;
    private Button app_watchnow;
    private RelativeLayout mPlayerContainer;
    private RelativeLayout mToolbarContainer;
    private ImageView app_expand;
    /**
     * Public and static, and reassigned by Init each time a view is created.
     */
    public static TextView app_info;
    private LinearLayout linearInfo;
    private boolean isExpanded = true;
    private View mediaRouteView = null;
    /**
     * Null means preview mode, with the stream playing. Otherwise it holds the last tile, other
     * than the first, that the user tapped, and onResume then restores poster mode instead.
     * Tapping the first tile clears it.
     */
    private View lastClickedButton;
    /**
     * The last URL passed to buildMediaItem. It is read by the fullscreen button and by the
     * delayed re-queue in initPlayerManager; while it is empty, the re-queue does nothing.
     */
    private static String playbackUrl = "";
    private static final String TAG="LiveFragment";
    private TextView txtAllGenres;
    private TextView txtFreeAccess;
    private View btnExpand;

    public LiveTVFragment() {
    }

    /**
     * Clearing the cache makes the next loadData fetch the model from the network again.
     */
    public static void ResetLiveTVModel(){
        liveTVModel=null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity, or the cast fails. The activity is stored before
        // inflation because onViewCreated uses it right away.
        setActivity((MainActivity) getActivity());
        return inflater.inflate(R.layout.fragment_livetv, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Init has to run before loadData, because with a cached model loadData calls setAPIData
        // synchronously, and that touches the tiles and the container.
        Init(view);
        activity.setLoadingVisibility(View.VISIBLE);
        loadData();
        activity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));
        activity.setLiveTVFocusStyle(imageYondoo);
        activity.setLiveTVFocusStyle(imageCrackle);
        activity.setLiveTVFocusStyle(imagePluto);
        activity.setLiveTVFocusStyle(imageXumo);
        setStyle(view);

    }


    /**
     * Walks the style model down to the body and applies its background color. A null at any level
     * skips styling, and Color.parseColor throwing on a malformed color is caught here.
     */
    private void setStyle(View view) {
        try {
            StyleModel model = MyApplication.getStyleModel();
            if (model != null) {
                StyleGlobal global = model.getGlobals();
                if (global != null) {
                    StyleBody body = global.getBody();
                    if (body != null) {
                        String bgColor = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                        // A blank color string leaves the layout's own background in place.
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

    /**
     * Binds the views, sets a fixed header and wires the fullscreen and cast buttons. It must run
     * before any method that touches these fields.
     */
    private void Init(View view) {
        mPlayerContainer = view.findViewById(R.id.app_player_container);
        mPlayerView = view.findViewById(R.id.app_player);
        mProgressBar = view.findViewById(R.id.app_loader);
       btnExpand= view.findViewById(R.id.exofullscreen);

        txtAllGenres =view.findViewById(R.id.txtAllGenres);
        txtFreeAccess=view.findViewById(R.id.txtFreeAccess);

        txtAllGenres.setText("Live TV");
        txtAllGenres.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txtFreeAccess.setVisibility(View.GONE);

        linearInfo = view.findViewById(R.id.linearInfo);
        container = view.findViewById(R.id.container);
        imageYondoo = view.findViewById(R.id.imageYondoo);
        imagePluto = view.findViewById(R.id.imagePluto);
        imageXumo = view.findViewById(R.id.imageXumo);
        imageCrackle = view.findViewById(R.id.imageCrackle);
        app_watchnow = view.findViewById(R.id.app_watchnow);
        app_poster = view.findViewById(R.id.app_poster);
        app_image = view.findViewById(R.id.app_image);
        mCastInfoTextView = view.findViewById(R.id.exo_cast_info_tv_liveTV);
        mediaRouteView = view.findViewById(R.id.layMediaRoute);
        app_info = view.findViewById(R.id.app_info);
        app_expand = view.findViewById(R.id.imgExpand);
        // The description toggle stays hidden until setUpMetadata has measured the description's
        // line count.
        app_expand.setVisibility(View.GONE);
        btnExpand.setVisibility(View.VISIBLE);
        mediaRouteView.setVisibility(View.VISIBLE);


        btnExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current static URL to the fullscreen activity; before any stream has
                // been built this is the empty string.
                startActivity(new Intent(activity, LiveTVFullPlayerActivity.class).putExtra("PLAYBACK_URL", playbackUrl).putExtra("isHideController", true));
            }
        });

        MediaRouteButton mMediaRouteButton = view.findViewById(R.id.exo_media_route);
        mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.custom_cast_button));
        // Lets the shared cast framework manage this route button.
        CastButtonFactory.setUpMediaRouteButton(activity, mMediaRouteButton);
    }

    /**
     * Expects the model to have at least two defaults, with the second holding at least four
     * buttons; fewer throws an index exception. The stream URL, and so playbackUrl, is only set
     * here when a player already exists.
     */
    private void setAPIData() {
        if (playerManager != null) {
            Log.d(TAG, "setAPIData: Adding Item");
            playerManager.addItem(buildMediaItem(liveTVModel.getDefaults().get(0).getLiveTvUrl()));
            playerManager.startPlaying();
        }

        List<LiveTVButton> buttons = liveTVModel.getDefaults().get(1).getButtons();
        setImagePoster(imageYondoo, buttons.get(0).getImg());
        setImagePoster(imagePluto, buttons.get(1).getImg());
        setImagePoster(imageCrackle, buttons.get(2).getImg());
        setImagePoster(imageXumo, buttons.get(3).getImg());

        // The screen's first state comes from the first button: its app model decides between
        // poster mode and the stream preview.
        setUpMetadata(buttons.get(0));
        imageYondoo.setTag(buttons.get(0));
        // The first tile releases the player and resets the EPG start time and the channel scroll
        // offsets, so the guide opens from its initial position. Clearing lastClickedButton makes
        // a return to this screen resume the preview.
        imageYondoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lastClickedButton = null;
                Log.d(TAG, "imageYondoo Clicked: releasing player");
                releasePlayer();
                System.gc();
                Runtime.getRuntime().gc();
                EPGFragment.startingTime=0;

                ChannelAdapter.scroll_offset=0;
                ChannelAdapter.scroll_timebaroffset=0;

                EPGFragment epgFragment= new EPGFragment();
                activity.addFragment(epgFragment);

            }
        });
        imagePluto.setTag(buttons.get(1));
        imageCrackle.setTag(buttons.get(2));
        imageXumo.setTag(buttons.get(3));
        // Shared by the other three tiles. It records the tapped view so that onResume can restore
        // poster mode, then shows the metadata from its tag.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedButton = v;
                LiveTVButton button = (LiveTVButton) v.getTag();
                setUpMetadata(button);
            }
        };
        imageCrackle.setOnClickListener(onClickListener);
        imageXumo.setOnClickListener(onClickListener);
        imagePluto.setOnClickListener(onClickListener);

    }

    /**
     * Builds an API client from the stored provision's control value, then either reuses the
     * static model at once or requests it with the saved token.
     */
    private void loadData() {
        APIInterface anInterface = APIClient.getClient(SharePreferenceManager.loadProvision().getControl()).create(APIInterface.class);
        Log.d(TAG, "loadData: "+liveTVModel);
        if (liveTVModel != null) {
            setAPIData();
            activity.setLoadingVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        } else
        {
            APIClient.callAPI(anInterface.getLiveTV(MyApplication.loadToken()), new APIClient.APICallback() {
                @Override
                public void onSuccess(String response) {
                    // The loader is hidden and the container shown before parsing, so a parse
                    // error still leaves the container visible, with a message shown.
                    activity.setLoadingVisibility(View.GONE);
                    container.setVisibility(View.VISIBLE);
                    try {
                        Gson gson = new Gson();
                        StringReader reader = new StringReader(response);
                        // Only JsonSyntaxException is caught here; exceptions thrown by
                        // setAPIData, such as index errors, are not.
                        liveTVModel = gson.fromJson(reader, LiveTVModel.class);
                        setAPIData();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        // The raw response is appended to the recorded exception so the malformed
                        // payload can be seen.
                        ExceptionHandler.recordException(new Exception(e.getMessage() + " Res:" + response));
                        MasterActivity.showMessageToUser(e.getMessage());
                    }
                }

                @Override
                public void onFailure(String inputString) {
                    // On failure the whole content container stays hidden, and only the message is
                    // shown.
                    activity.setLoadingVisibility(View.GONE);
                    container.setVisibility(View.GONE);
                    MasterActivity.showMessageToUser(inputString);
                }
            });

        }


    }


    /**
     * Shows the full description with no truncation and switches the arrow to up.
     */
    private void expand() {
        app_expand.setImageResource(R.drawable.ic_action_up);
        app_info.setMaxLines(Integer.MAX_VALUE);
        app_info.setEllipsize(null);
    }

    /**
     * Limits the description to five lines ending in an ellipsis and switches the arrow to down.
     */
    private void collapse() {
        app_expand.setImageResource(R.drawable.ic_action_down);
        app_info.setMaxLines(5);
        app_info.setEllipsize(TextUtils.TruncateAt.END);
    }


    private void setImagePoster(ImageView img, String url) {
        // Loads through the application context, so Glide ties the request to the application's
        // lifecycle rather than this fragment's.
        Glide.with(MyApplication.sContext).load(url).into(img);
    }

    @Override
    public void onBack() {
        // Removes whichever fragment currently fills fragment_container, not necessarily this one.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        activity.removeFragment(fragment);
    }

    /**
     * A volume of zero never changes visibility; a positive value such as 0.15 re-shows a hidden
     * player container. The value reaches the player only if one exists.
     */
    public void setVolume(float volume) {
        Log.d(TAG, "setVolume: "+volume);
        if (!mPlayerContainer.isShown() && volume > 0) {
            mPlayerContainer.setVisibility(View.VISIBLE);
        }
        if (playerManager != null) {
            playerManager.setVolume(volume);
        }
    }

    private MediaItem buildMediaItem(String url) {
        Log.d(TAG, "buildMediaItem: "+url);
        // Side effect: the URL becomes the static playbackUrl that later re-queues and the
        // fullscreen button use.
        playbackUrl = url;
        return PlayerUtils.buildMediaItemLiveTV(playbackUrl, "Live TV", "LiveTV");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: "+lastClickedButton);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach: ");
        try {
            // The window flag is cleared inside a try block, so a failure there still lets
            // releasePlayer run.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause: ");
        if (playerManager != null) {
            Log.d(TAG, "onPause: releasing player");
            playerManager.release();
        }

    }

    /**
     * A public entry point that forces preview mode without checking lastClickedButton, unlike
     * onResume. It also re-shows the cast button, which setUpMetadata hides in poster mode.
     */
    public void onResumePlayer() {
        Log.d(TAG, "onResumePlayer: ");
        initPlayerManager();
        app_poster.setVisibility(View.GONE);
        mPlayerContainer.setVisibility(View.VISIBLE);
        linearInfo.setVisibility(View.GONE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mediaRouteView.setVisibility(View.VISIBLE);
        setVolume(VOLUME_ON);
    }


    /**
     * Any existing manager is released first, so at most one player is tied to this view at a
     * time. The listener reacts to playback and cast events, and a delayed task re-queues the
     * stream.
     */
    private void initPlayerManager() {
        Log.d(TAG, "initPlayerManager: playerManager="+playerManager);
        if (playerManager != null) {
            Log.d(TAG, "initPlayerManager: releasing Player");
            releasePlayer();
        }
        playerManager = new PlayerManager(activity, new PlayerManager.Listener() {
            @Override
            public void onPlayerChanging() {

            }

            @Override
            public void onPlayerChanged() {

            }

            // The first start hides the spinner. If the app has gone to the background or another
            // fragment is now current, the new player is released, so audio does not keep playing
            // unseen.
            @Override
            public void onPlayerStart() {
                Log.d(TAG, "onPlayerStart: ");
                mProgressBar.setVisibility(View.INVISIBLE);
                if (MyApplication.appState.equals("Background")) {
                    Logger.logd("LiveTVFragment is Paused due to app is in background state");
                    mPlayerContainer.setVisibility(View.GONE);
                    releasePlayer();
                }
                else if (!(activity.getCurrentFragment() instanceof LiveTVFragment)) {
                    Logger.logd("LiveTVFragment is Paused due to LiveTVFragment is not visible");
                    releasePlayer();
                    mPlayerContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerBuffering() {
                Log.d(TAG, "onPlayerBuffering: ");
                if ( MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
                    mProgressBar.setVisibility(View.GONE);
                } else
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayerStop() {
            }

            @Override
            public void onRemoteConnection() {
                Log.e(TAG, "onRemoteConnection: ");
                if ( MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
                    mCastInfoTextView.setText(String.format(Locale.ENGLISH, "Casting to %s", Objects.requireNonNull(MasterActivity.mCastSession.getCastDevice()).getFriendlyName()));
                    mCastInfoTextView.setVisibility(View.VISIBLE);
                    Log.e(TAG, "onRemoteConnection: set ");
                }
            }

            @Override
            public void onRemoteDisconnection() {
                Log.e(TAG, "onRemoteDisconnection: ");
                mCastInfoTextView.setText("");
                mCastInfoTextView.setVisibility(View.GONE);
            }

            @Override
            public void onQueuePositionChanged(int previousIndex, int newIndex) {

            }

            @Override
            public void onUnsupportedTrack(int trackType) {

            }
        }, mPlayerView, MasterActivity.mCastContext);
        Log.d(TAG, "initPlayerManager: playbackUrl="+playbackUrl);
        // Re-queue the last known stream once the new player is ready
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playbackUrl.length() > 0 && playerManager != null) {
                    Log.d(TAG, "initPlayerManager: size=" + playerManager.getMediaQueueSize());
                    if (playerManager.getMediaQueueSize() == 0) {
                        playerManager.addItem(buildMediaItem(playbackUrl));
                        playerManager.startPlaying();
                    }

                }
            }
        }, 1000);

    }

    /**
     * Safe to call repeatedly: a second call finds the field null and does nothing.
     */
    public void releasePlayer() {
        Log.d(TAG, "releasePlayer: playerManager="+playerManager);

        if (playerManager != null) {
            Log.d(TAG, "releasePlayer: releasing player");
            playerManager.release();
            playerManager = null;
        }
    }

    /**
     * Runs only while this fragment is the activity's current fragment. A new player is built on
     * every resume, even in poster mode, where it is then muted at zero.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: "+lastClickedButton);
        if (activity.getCurrentFragment() instanceof LiveTVFragment) {

            initPlayerManager();

            // With no remembered tile the preview plays at VOLUME_ON and keeps the screen awake;
            // otherwise the poster returns and the screen may sleep.
            if (lastClickedButton == null) {
                app_poster.setVisibility(View.GONE);
                mPlayerContainer.setVisibility(View.VISIBLE);
                linearInfo.setVisibility(View.GONE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setVolume(VOLUME_ON);
            } else {
                app_poster.setVisibility(View.VISIBLE);
                mPlayerContainer.setVisibility(View.GONE);
                linearInfo.setVisibility(View.VISIBLE);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                setVolume(VOLUME_OFF);
            }
        }
    }


    /**
     * Looks up an app model by the button's title. If one is found, it ends any cast session,
     * hides the cast button, mutes the player and shows the app's poster, logo and description. If
     * none is found, it falls back to the stream preview at VOLUME_ON.
     */
    private void setUpMetadata(LiveTVButton tag) {
        Log.d(TAG, "setUpMetadata: "+tag.getTitle());
        linearInfo.setVisibility(View.GONE);
        ApplicationAppModel applicationAppModel = MyApplication.fetchAppModel(tag.getTitle());

        if (applicationAppModel != null) {
            if ( MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
                // Passing true also stops playback on the receiver, not just the local session.
                MasterActivity.mCastContext.getSessionManager().endCurrentSession(true);
            }
            mediaRouteView.setVisibility(View.GONE);
            setVolume(VOLUME_OFF);

            app_poster.setVisibility(View.VISIBLE);
            mPlayerContainer.setVisibility(View.GONE);
            linearInfo.setVisibility(View.VISIBLE);

            // Unlimited lines before measuring, so getLineCount in the posted task counts the full
            // text.
            app_info.setMaxLines(Integer.MAX_VALUE);
            MyApplication.stringDecode(app_info, applicationAppModel.getAppDescription());

            app_expand.setVisibility(View.GONE);
            // Posted so it runs after layout, when the line count is known. An eight-line
            // description is cut to five and gets the toggle; a three-line one shows no toggle.
            // Either way the text ends collapsed and isExpanded goes back to true.
            app_info.post(new Runnable() {
                @Override
                public void run() {
                    if (app_info.getLineCount() > 5) {
                        app_info.setMaxLines(5);
                        app_expand.setVisibility(View.VISIBLE);
                    }
                    app_expand.setImageResource(R.drawable.ic_action_down);
                    app_info.setMaxLines(5);
                    app_info.setEllipsize(TextUtils.TruncateAt.END);
                    collapse();
                    isExpanded = true;
                }
            });
            app_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // True means the next tap expands. The flag is reset when another tile is
                    // shown.
                    if (isExpanded) {
                        expand();
                    } else {
                        collapse();
                    }
                    isExpanded=!isExpanded;
                }
            });

            setImagePoster(app_image, applicationAppModel.getAppLogo());
            setImagePoster(app_poster, applicationAppModel.getAppPoster());

            // Each call replaces the listener, so Watch Now opens the app for the most recently
            // shown tile.
            app_watchnow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.openApplication(applicationAppModel);
                }
            });

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }else{
            // The info panel was already hidden at the top of this method, so only the poster and
            // the player need switching here.
            app_poster.setVisibility(View.GONE);
            mPlayerContainer.setVisibility(View.VISIBLE);


            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setVolume(VOLUME_ON);

        }
    }


}
