/*
 * Drives a program-guide screen: a strip of up to seven days, a half-hour time bar, a vertical
 * list of channel rows whose programs scroll sideways, and a preview player above them for the
 * focused channel's current event. Building starts in onViewCreated: getTimebar and
 * fillDateFilterData fill the day strip and pick the first day, onDateChange builds the slots and
 * startingTime, fillChannel reads the filtered channels off the UI thread, and applyFilter
 * installs a ChannelAdapter and moves focus. The adapter reports focus through channelFocused,
 * which fills the event details and restarts the player with initPlayerManager. While today is
 * shown, mUpdateEPG repeats every five seconds to move the now-line and rebuild the grid once the
 * current half-hour has passed. Much state is static here and in ChannelAdapter and
 * ChannelProgramAdapter, so the reset steps before each rebuild matter.
 */
package com.welvetro.mobile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.activities.PlayerActivity;
import com.welvetro.mobile.adapter.ChannelAdapter;
import com.welvetro.mobile.adapter.ChannelProgramAdapter;
import com.welvetro.mobile.adapter.DateFilterAdapter;
import com.welvetro.mobile.adapter.TimebarAdapter;
import com.welvetro.mobile.database.ChannelMaster;
import com.welvetro.mobile.database.DbManager;
import com.welvetro.mobile.database.EventMaster;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.epg.ChannelEventCredit;
import com.welvetro.mobile.model.epg.PlaylistChannel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleFullscreen;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;
import com.welvetro.mobile.preferences.SharePreferenceManager;
import com.welvetro.mobile.utils.ExceptionHandler;
import com.welvetro.mobile.utils.Logger;
import com.welvetro.mobile.utils.PlayerManager;
import com.welvetro.mobile.utils.PlayerUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class EPGFragment extends BaseFragment implements ChannelProgramAdapter.ChannelListener, View.OnClickListener, DateFilterAdapter.onDateChangeListener {
    /**
     * Channel the preview player plays or would play. channelFocused sets it, and nulls it when
     * the focused event has already ended. buildMediaItem, resumePlayerManager, onResume and the
     * full-screen click read it.
     */
    public static ChannelMaster currentDataModel;
    /**
     * Rebuilt from the channel list on each applyFilter call that gets a non-empty list.
     */
    public static PlaylistChannel playlistChannel;
    /**
     * Millis of the first half-hour slot of the selected day. It is 0 while a rebuild is running.
     * mUpdateEPG, startHandler and updateTimeline compare it with the current date and window.
     */
    public static long startingTime;
    /**
     * Shows the name of the current channel filter, set from getFilterInString.
     */
    public static TextView txtFilterText;
    /**
     * Channel to focus once the grid is loaded. fillChannel prefers the saved EPG_LAST_CHANNEL
     * number and then the first channel of the list. The filter click clears it so the choice is
     * made again for the new list.
     */
    public static ChannelMaster channelMaster;
    /**
     * Either "paused" or "resumed". onResume restarts the player only when it reads "paused". Its
     * starting value of "" makes the first onResume leave the player alone.
     */
    public static String playerState = "";
    public static RecyclerView rcvFullGuide;
    /**
     * Millis where the selected day range ends, set in onDateChange.
     */
    public static long endingTime;
    /**
     * Registered in onCreateView for the refresh and pause actions, and unregistered in
     * onDestroyView.
     */
    private final EPGDataReceiver epgDataReceiver = new EPGDataReceiver();
    /**
     * Runs mUpdateEPG. It is cleared on pause, detach and view destruction so the updater stops
     * with the screen.
     */
    private final Handler mEPGHandler = new Handler();
    /**
     * Holds the delayed player start. It is cleared before each new start so that only the latest
     * request runs.
     */
    private final Handler mPlayerStartHandler = new Handler();
    public ChannelAdapter channelAdapter;
    /**
     * Slot labels in "hh:mma" form, 30 minutes apart, from startingTime to the end of the selected
     * range. While it is empty, mUpdateEPG and onResume skip their time checks.
     */
    public ArrayList<String> timeSlot = new ArrayList<>();
    CustomScrollListener customScrollListener;
    private long nextRefreshTime = 0;
    /**
     * Time the now-line measures from, copied from startingTime on each date change by
     * setNextEPGRefreshTime.
     */
    private long epgBaseTime = 0;
    private PlayerManager playerManager = null;
    private PlayerView mPlayerView;
    private EventMaster currentEvent = null;
    private TextView channel_name, channel_description, channel_genre, channel_cast;
    private ImageView channel_logo, feventPoster;
    /**
     * Static and replaced by each getTimebar call; the refresh receiver appends days to whichever
     * instance is current.
     */
    private static DateFilterAdapter dateFilterAdapter;
    private View channelNotSubscribed;
    public View progressLayout, playerLayout, epgLayout;
    public View verticalTimeLine, horizontalTimeLine, diamondViewTimeLine;
    private TextView mCastInfoTextView;
    public RecyclerView hgvSmallTimebar, rvDateFilter;
    private int currentEventIndex = -1;
    /**
     * Every five seconds this redraws the now-line and checks whether the current time has left
     * the 30-minute window that starts at startingTime. Example: startingTime 10:00, so the window
     * is 10:00 to 10:30. At 10:31 the time is outside the window and the minute is 31, so
     * updateEPGGrid rebuilds from 10:30, and the next run finds 10:31 inside the new window.
     */
    private final Runnable mUpdateEPG = new Runnable() {
        @Override
        public void run() {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mma", Locale.ENGLISH);
            Log.d("EPGFragment", "run: Now:" + sdf.format(calendar.getTime()) + " nextRefreshTime:" + sdf.format(nextRefreshTime) + " baseTime:" + sdf.format(epgBaseTime));
            drawTimeline();
            Log.d("EPGFragment", "mUpdateEPG: currentEventIndex=" + currentEventIndex + " currentEvent=" + currentEvent);
            try {
                // With no slots the grid has not been built, so there is no window to check.
                if (timeSlot.size() > 0) {
                    try {
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(startingTime);
                        Date currentTimeDate = calendar1.getTime();
                        // Window end: the first slot plus 30 minutes.
                        calendar1.add(Calendar.MINUTE, 30);
                        Date afterTimeDate = calendar1.getTime();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH);
                        Log.d("EPGFragment", "===>: " + simpleDateFormat.format(currentTimeDate) + " --> " + simpleDateFormat.format(afterTimeDate));
                        if (!isNowBetweenDateTime(currentTimeDate, afterTimeDate)) {
                            updateEPGGrid();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ExceptionHandler.recordException(e);
                    }
                }
                // Removing pending callbacks before re-posting keeps one copy of this runnable
                // queued, even when startHandler or onDateChange has also posted it.
                mEPGHandler.removeCallbacksAndMessages(null);
                mEPGHandler.postDelayed(this, 5000);
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }
        }
    };

    /**
     * Rebuilds the day strip and the grid from the current half-hour. Clearing startingTime, the
     * slots and the static adapter flags before getTimebar lets fillDateFilterData and
     * onDateChange start from scratch with today as the first entry. Visible rows are then
     * re-bound by the adapter position stored in their view tag, and the now-line is moved back to
     * the left edge.
     */
    private void updateEPGGrid() {
        startingTime = 0;
        timeSlot.clear();
        hgvSmallTimebar.setAdapter(null);
        ChannelProgramAdapter.isPerform = false;
        ChannelProgramAdapter.olderId = -1;
        getTimebar();
        Log.e("EPGFragment", "UpdateEPG: updating EPG");

        ChannelAdapter.mHorizontalGridList.clear();
        // Only rows carrying a tag are re-bound; the tag is read as the adapter position.
        for (int i = 0; i < rcvFullGuide.getChildCount(); i++) {
            View view = rcvFullGuide.getChildAt(i);
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                Log.d("EPGFragment", "updateEPG: Position:" + position);
                channelAdapter.notifyItemChanged(position);
            }
        }

        resetTimeLine();

        // Two seconds later the list of horizontal row views is collected again from the rows that
        // are then visible.
        new Handler().postDelayed(() -> {
            try {
                ChannelAdapter.mHorizontalGridList.clear();
                for (int i = 0; i < rcvFullGuide.getChildCount(); i++) {
                    View view = rcvFullGuide.getChildAt(i);
                    int pos = (int) view.getTag();
                    Log.d("EPGFragment", "run:  Pos:" + pos + " " + channelAdapter.getmItem().get(pos));
                    // Each row's inner RecyclerView is looked up by an id of position × 20000, for
                    // example 60000 for the row at position 3.
                    RecyclerView md = view.findViewById(pos * 20000);
                    Log.d("EPGFragment", "updateEPG: Adding " + md);
                    if (md != null) {
                        ChannelAdapter.mHorizontalGridList.add(md);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }

        }, 2000);

    }

    /**
     * Handles two actions. The refresh action either reports a failure message or brings the
     * screen up to date with newly downloaded guide data. The pause action releases the preview
     * player.
     */
    public class EPGDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            logd(intent.getAction());
            if (intent.getAction().equals("com.welvetro.mobile.refreshEPGData")) {
                // A "result" extra marks a status report; only the value "failure" shows its "msg"
                // to the user.
                if (intent.hasExtra("result")) {
                    if (intent.getStringExtra("result").equals("failure")) {
                        MasterActivity.showMessageToUser(intent.getStringExtra("msg"));
                    }
                } else {
                    // A missing downloadDate defaults to now, so it counts as today's download.
                    long downloadDate = intent.getLongExtra("downloadDate", Calendar.getInstance().getTimeInMillis());
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                    logd("Downloaded Date ==> " + format.format(downloadDate) + " --> Current Date=" + format.format(Calendar.getInstance().getTimeInMillis()));
                    // For data downloaded today, the day strip and grid are built if no channel
                    // adapter exists yet; otherwise only the channel rows are reloaded.
                    if (format.format(downloadDate).equals(format.format(Calendar.getInstance().getTimeInMillis()))) {
                        if (channelAdapter == null) {
                            getTimebar();
                        } else
                            fillChannel();
                    } else {
                        logd("ELSE");
                        // Data from another day: the days are computed with the same loop as
                        // fillDateFilterData, but collected into a list so that only the new ones
                        // are appended.
                        ArrayList<DateFilterAdapter.DateFilterHelper> items = new ArrayList<>();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(calendar.getTime());
                        // Rounds down to the half-hour. 10:47 becomes 10:30, and 10:20 or exactly
                        // 10:30 become 10:00, because the test is strictly greater than 30.
                        if (calendar.get(Calendar.MINUTE) > 30)
                            calendar.set(Calendar.MINUTE, 30);
                        else
                            calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        SimpleDateFormat format1 = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
                        long getMaxDate = DbManager.getInstance().getMaxDate();
                        Log.d("EPGFragment_New", "MaxDate: " + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(getMaxDate));
                        // Builds at most seven entries, each running from the current start to the
                        // next midnight. It stops at the first day whose next midnight is after
                        // the newest stored date. Example: Monday 10:30 with the newest date
                        // Wednesday 18:00 gives Monday (10:30 to Tuesday 00:00) and Tuesday, then
                        // stops because Thursday 00:00 is past the limit.
                        for (int i = 1; i <= 7; i++) {
                            Calendar after = Calendar.getInstance();
                            after.setTimeInMillis(calendar.getTimeInMillis());
                            after.add(Calendar.DATE, 1);
                            after.set(Calendar.HOUR_OF_DAY, 0);
                            after.set(Calendar.MINUTE, 0);
                            after.set(Calendar.SECOND, 0);
                            //Check the day is MaxDate;
                            if (after.getTimeInMillis() > getMaxDate) {
                                break;
                            }
                            if (i == 1)
                                items.add(new DateFilterAdapter.DateFilterHelper(calendar.getTimeInMillis(), after.getTimeInMillis(), "TODAY", true));
                            else if (i == 2)
                                items.add(new DateFilterAdapter.DateFilterHelper(calendar.getTimeInMillis(), after.getTimeInMillis(), "TOMORROW", false));
                            else
                                items.add(new DateFilterAdapter.DateFilterHelper(calendar.getTimeInMillis(), after.getTimeInMillis(), format1.format(calendar.getTime()), false));
                            // After the first pass the start moves to midnight, so every later day
                            // begins at 00:00.
                            calendar.set(Calendar.HOUR_OF_DAY, 0);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.add(Calendar.DATE, 1);
                        }

                        // Entries already in the adapter are kept; only the items at positions
                        // beyond its current count are added, so existing entries are taken to be
                        // the same days in the same order.
                        int startFrom = dateFilterAdapter.getItemCount();
                        for (int i = startFrom; i < items.size(); i++)
                            dateFilterAdapter.addItem(items.get(i));
                        // Drops cached row views before the day strip is redrawn.
                        rcvFullGuide.getRecycledViewPool().clear();
                        dateFilterAdapter.notifyDataSetChanged();
                    }

                }
            } else if (intent.getAction().equals("com.welvetro.mobile.pauseEPGPlayer")) {
                // The full-screen click sends this action before opening PlayerActivity, so the
                // preview stream stops first.
                releasePlayerManager();
            }
        }
    }

    /*Not in Use*/
    @Override
    public void channelSelected(ChannelDataModel channelDataModel) {

    }

    /*Not in Use*/
    @Override
    public void expandPlayer() {

    }

    /**
     * Registers the receiver for both actions and keeps the screen on while the guide is shown.
     * onDestroyView undoes both.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout for this fragment
        setActivity((MainActivity) getActivity());
        activity.registerReceiver(epgDataReceiver, new IntentFilter("com.welvetro.mobile.refreshEPGData"));

        // Pause the EPG background player
        activity.registerReceiver(epgDataReceiver, new IntentFilter("com.welvetro.mobile.pauseEPGPlayer"));

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return inflater.inflate(R.layout.fragment_epg, container, false);

    }

    /**
     * Cancels the pending player start and the updater so no delayed callback runs against the
     * destroyed views. Unregistering is wrapped because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logd("unregisterReceiver");


        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.setLoadingVisibility(View.GONE);

        try {
            mPlayerStartHandler.removeCallbacksAndMessages(null);
            mEPGHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }
        try {
            activity.unregisterReceiver(epgDataReceiver);

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }

    }

    /**
     * Order matters here. The scroll listener must exist before Init attaches it, and Init must
     * find the views before setStyle styles them. The DateFilterAdapter made here is replaced by
     * getTimebar, which starts the day, slot and channel loading.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        customScrollListener = new CustomScrollListener();
        Init(view);
        setStyle(view);
        dateFilterAdapter = new DateFilterAdapter(activity);
        activity.setLoadingVisibility(View.VISIBLE);
        getTimebar();


    }

    /**
     * Applies colours and fonts from the app's style model. The epg background is applied after
     * the body background, so it wins when both are set. Color.parseColor throws
     * IllegalArgumentException on a malformed colour; the outer catch records it and also skips
     * the remaining styling, including the toolbar.
     */
    private void setStyle(View view) {
        try {
            StyleModel styleModel = MyApplication.getStyleModel();
            if (styleModel != null) {
//StyleGlobal
                StyleGlobal styleGlobal = styleModel.getGlobals();
                if (styleGlobal != null) {
                    //Body
                    StyleBody body = styleGlobal.getBody();
                    if (body != null) {
                        String backgroundColor = MasterActivity.checkStringIsNull(body.getBackgroundColor());
                        if (backgroundColor.trim().length() > 0) {
                            view.findViewById(R.id.layEPGContainer).setBackgroundColor(Color.parseColor(backgroundColor));
                        }
                    }
                }

//StyleEpg
                if (styleModel.getEpg() != null) {
                    String backgroundColor = MasterActivity.checkStringIsNull(styleModel.getEpg().getBackgroundColor());
                    if (backgroundColor.trim().length() > 0) {
                        view.findViewById(R.id.layEPGContainer).setBackgroundColor(Color.parseColor(backgroundColor));
                    }
                }

//StyleProgramguide
                if (styleModel.getProgramguide() != null) {
                    StyleProgramguide styleProgramguide = styleModel.getProgramguide();
                    activity.getCustomFont(txtFilterText, styleProgramguide.getTimebarFontFamily());
                    activity.getCustomFontColor(txtFilterText, styleProgramguide.getTimebarTextColor());
                    activity.getTimebarStyle(view.findViewById(R.id.layTimebar), styleModel.getProgramguide());
                    activity.getTimebarStyle(view.findViewById(R.id.layDatebar), styleModel.getProgramguide());
                }

//StyleFullscreen
                if (styleModel.getFullscreen() != null) {
                    StyleFullscreen styleFullscreen = styleModel.getFullscreen();

                    activity.getCustomFont(channel_description, styleFullscreen.getFontFamily());
                    activity.getCustomFont(channel_cast, styleFullscreen.getFontFamily());
                    activity.getCustomFont(channel_genre, styleFullscreen.getFontFamily());
                    activity.getCustomFont(channel_name, styleFullscreen.getFontFamily());
                    activity.getCustomFontColor(channel_description, styleFullscreen.getTextColor());
                    activity.getCustomFontColor(channel_cast, styleFullscreen.getTextColor());
                    activity.getCustomFontColor(channel_genre, styleFullscreen.getTextColor());
                    activity.getCustomFontColor(channel_name, styleFullscreen.getTextColor());

                }
            }

            activity.setToolbarStyle(view.findViewById(R.id.toolbarContainer));
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }
    }

    /**
     * Looks up the views, sets up horizontal time bar and day strip lists and the vertical channel
     * list, and wires the cast button and click handlers. In landscape it sizes the parent layout
     * to what remains of the screen.
     */
    private void Init(View view) {
        progressLayout = view.findViewById(R.id.loading1);
        playerLayout = view.findViewById(R.id.playerLayout);
        epgLayout = view.findViewById(R.id.epgLayout);
        mPlayerView = view.findViewById(R.id.player);
        channel_name = view.findViewById(R.id.channel_name);
        channel_logo = view.findViewById(R.id.channel_logo);
        feventPoster = view.findViewById(R.id.feventPoster);
        channel_description = view.findViewById(R.id.channel_description);
        channel_cast = view.findViewById(R.id.channel_cast);
        channel_genre = view.findViewById(R.id.channel_genre);
        channelNotSubscribed = view.findViewById(R.id.channelNotSubscribed);
        view.findViewById(R.id.txtAllGenres).setVisibility(View.GONE);
        view.findViewById(R.id.txtFreeAccess).setVisibility(View.GONE);

        mCastInfoTextView = view.findViewById(R.id.exo_cast_info_tv_epg);
        MediaRouteButton mMediaRouteButton = view.findViewById(R.id.exo_media_route);
        mMediaRouteButton.setRemoteIndicatorDrawable(ContextCompat.getDrawable(this.getActivity(), R.drawable.custom_cast_button));
        CastButtonFactory.setUpMediaRouteButton(activity, mMediaRouteButton);

        txtFilterText = view.findViewById(R.id.txtEPGFilter);
        hgvSmallTimebar = view.findViewById(R.id.hgvSmallTimebar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        hgvSmallTimebar.setLayoutManager(linearLayoutManager);

        rcvFullGuide = view.findViewById(R.id.epgGuide);
        LinearLayoutManager fullguidManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rcvFullGuide.setLayoutManager(fullguidManager);
        verticalTimeLine = view.findViewById(R.id.verticalTimeLine);
        horizontalTimeLine = view.findViewById(R.id.horizontalTimeLine);
        diamondViewTimeLine = view.findViewById(R.id.diamondTimeLine);

        rvDateFilter = view.findViewById(R.id.rvDateFilter);
        LinearLayoutManager dateManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvDateFilter.setLayoutManager(dateManager);

        rcvFullGuide.addOnScrollListener(customScrollListener);
        view.findViewById(R.id.exofullscreen).setOnClickListener(this);
        view.findViewById(R.id.exofullscreen).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layMediaRoute).setVisibility(View.VISIBLE);
        view.findViewById(R.id.btnExpand).setOnClickListener(this);

        // Landscape height = screen height − (bottom nav + 4 event heights + time bar + toolbar
        // logo + status bar). For example, 1080 − (150 + 400 + 80 + 90 + 60) = 300 px.
        if (MyApplication.sContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            int tabLayout = (int) MyApplication.sContext.getResources().getDimension(R.dimen.bottom_nav_height);
            int playerLayout = (int) (MyApplication.sContext.getResources().getDimension(R.dimen.event_height) * 4.0f);
            int timelineLayout = (int) MyApplication.sContext.getResources().getDimension(R.dimen.timebar_height);
            int toolbarLayout = (int) MyApplication.sContext.getResources().getDimension(R.dimen.toolbar_logo_height);
            int heightScreen = MyApplication.sContext.getResources().getDisplayMetrics().heightPixels;
            int height = heightScreen - (tabLayout + playerLayout + timelineLayout + toolbarLayout + activity.getStatusBarHeight());


            View plLayout = view.findViewById(R.id.parentLayout);
            // The height is written only when it differs, so repeated Init calls don't change it
            // again.
            if (plLayout.getLayoutParams().height == height)
                logd("Height already set");
            else {
                plLayout.getLayoutParams().height = height;
                logd("After Height:" + plLayout.getHeight() + " " + height);
            }
        }
    }

    /**
     * Always replaces the player with a new PlayerManager bound to mPlayerView and the cast
     * context. A forced resume (true) is used when the user or onResume asks for playback;
     * channelFocused passes false.
     */
    private void initPlayerManager(boolean isForcedResume) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        playerManager = new PlayerManager(activity, new PlayerManager.Listener() {

            // Once playback starts, the loading view is hidden. The player is paused again if the
            // app is in the background or another fragment is now current, since the start was
            // posted with a delay.
            @Override
            public void onPlayerStart() {
                logd("onPlayerStart");
                progressLayout.setVisibility(View.INVISIBLE);
                if (MyApplication.appState.equals("Background")) {
                    //If app is in background state, pause the player
                    Logger.logd("EPGFragment is Paused due to app is in background state");
                    pausePlayerManager();

                } else {
                    if (!(activity.getCurrentFragment() instanceof EPGFragment)) {
                        //If EPGFragment not shown pause the player
                        Logger.logd("EPGFragment is Paused due to EPGFragment is not visible " + activity.getCurrentFragment());
                        pausePlayerManager();
                    }
                }
            }

            @Override
            public void onPlayerStop() {
            }

            @Override
            public void onPlayerBuffering() {
                // The buffering spinner stays hidden while a cast session is connected and is
                // shown otherwise.
                if (MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
                    progressLayout.setVisibility(View.GONE);
                } else {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPlayerChanged() {
            }

            @Override
            public void onPlayerChanging() {
            }

            @Override
            public void onRemoteConnection() {
                Log.e("EPGFragment", "onRemoteConnection: " + MasterActivity.mCastSession + " isconnected=" + MasterActivity.mCastSession.isConnected());
                if (MasterActivity.mCastSession != null && MasterActivity.mCastSession.isConnected()) {
                    // Shows the cast device's friendly name under the player.
                    mCastInfoTextView.setText(String.format(Locale.ENGLISH, "Casting to %s", Objects.requireNonNull(MasterActivity.mCastSession.getCastDevice()).getFriendlyName()));
                    mCastInfoTextView.setVisibility(View.VISIBLE);
                    Log.e("EPGFragment", "onRemoteConnection: Done");
                }
            }

            @Override
            public void onRemoteDisconnection() {
                Log.e("EPGFragment", "onRemoteDisconnection: ");
                mCastInfoTextView.setText("");
                mCastInfoTextView.setVisibility(View.GONE);
            }

            @Override
            public void onQueuePositionChanged(int previousIndex, int newIndex) {
                Log.e(getClass().getSimpleName(), "onQueuePositionChanged: prev=" + previousIndex + " newIndex=" + newIndex);
            }

            @Override
            public void onUnsupportedTrack(int trackType) {
            }
        }, mPlayerView, MasterActivity.mCastContext, true);
        // Starts one second later, in place of a start still pending. A forced resume always
        // counts as playing; otherwise the stream is paused at once if the player area is hidden.
        // The updater is started even when nothing is played.
        mPlayerStartHandler.removeCallbacksAndMessages(null);
        mPlayerStartHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three are needed: buildMediaItem reads the channel's URLs and the event's
                // title and description.
                if (currentDataModel != null && playerManager != null && currentEvent != null) {
                    playerManager.addItem(buildMediaItem(currentDataModel.getPlaybackUrl()));
                    playerManager.startPlaying();
                    Log.d("EPGFragment", "playerLayout.isShown(): " + playerLayout.isShown() + " forceResumePlayer=" + isForcedResume);
                    if (isForcedResume) {
                        playerState = "resumed";
                    } else {
                        if (!playerLayout.isShown()) {
                            playerManager.pause();
                        } else {
                            playerState = "resumed";
                        }
                    }

                }
                startHandler();
            }
        }, 1000);

    }

    /**
     * Marks the state as paused so a later onResume builds a new player. Nulling the field makes
     * resumePlayerManager create one instead of calling play. onPause, onDetach, onBack, the pause
     * broadcast and channelFocused all rely on this.
     */
    private void releasePlayerManager() {
        playerState = "paused";
        if (playerManager != null) {
            playerManager.release();
            Log.e("PKB", "releasePlayerManager: ");
        }
        playerManager = null;
    }

    /**
     * Keeps the player instance but stops it and hides the player area. The hidden area is what
     * initPlayerManager's delayed start checks with isShown.
     */
    private void pausePlayerManager() {
        playerState = "paused";
        if (playerManager != null) {
            playerManager.pause();
            playerLayout.setVisibility(View.GONE);
        } else {
            playerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the player area, then either resumes the existing player or builds a new one with a
     * forced resume. For an unsubscribed channel it shows the notice instead of playing.
     */
    public void resumePlayerManager() {
        logd("resumePlayerManager");
        playerLayout.setVisibility(View.VISIBLE);
        if (playerManager != null) {
            playerManager.play();
            playerState = "resumed";

        } else {
            channelNotSubscribed.setVisibility(View.GONE);
            if (currentDataModel != null && !currentDataModel.isSubscribed()) {
                releasePlayerManager();
                channelNotSubscribed.setVisibility(View.VISIBLE);
            } else
                initPlayerManager(true);

        }
    }

    /**
     * Because onPause always releases the player, playerState is "paused" on every return. The
     * player is rebuilt here when this fragment is current, after refocusing the grid.
     */
    @Override
    public void onResume() {
        super.onResume();

        Log.e("EPGFragment", "onResume: " + playerState + " " + playerLayout.isShown() + " " + mPlayerView.isShown() + " event=" + currentEvent);
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.ENGLISH);
        long calendar = Calendar.getInstance().getTimeInMillis();
        if (timeSlot.size() > 0) {

            // The first slot label is joined to startingTime's date, for example "05/14/2024
            // 10:30AM", and parsed back to millis. If parsing fails, startingTime itself is used.
            String guideDate = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(startingTime) + " " + timeSlot.get(0);
            long baseTime = startingTime;
            //Convert the String date in long value
            try {
                Log.e("EPGFragment", "onResume: startTiming=" + guideDate + " startingTime=" + sdf.format(startingTime));
                baseTime = sdf.parse(guideDate).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            long difference = calendar - baseTime;
            int scrollingDistance = (int) ((difference / 1000) / 60);
            Log.e("EPGFragment", "onResume: BaseTime:" + sdf.format(baseTime) + "(" + baseTime + ") Current:" + sdf.format(calendar) + "(" + calendar + ") Distance=" + scrollingDistance + " Diff = " + difference + " Old_Calculation=" + TimeUnit.MILLISECONDS.toMinutes(difference));
            // More than 31 minutes past the first slot means the grid's window is stale. Example:
            // first slot 10:00, now 10:45, so 45 > 31 and the grid is rebuilt.
            if (scrollingDistance > 31) {
                Log.e("EPGFragment", "onResume: Found issues");
                updateEPGGrid();
            }
        }


        Log.e("PKB", "onResume: " + playerState);
        if (playerState.equals("paused")) {
            if (activity.getCurrentFragment() instanceof EPGFragment) {
                setFocusOnEPG();
                playerLayout.setVisibility(View.VISIBLE);
                channelNotSubscribed.setVisibility(View.GONE);
                // An unsubscribed channel shows the notice rather than a player.
                if (currentDataModel != null && !currentDataModel.isSubscribed()) {
                    Log.e("PKB", "onResume: ");

                    releasePlayerManager();
                    channelNotSubscribed.setVisibility(View.VISIBLE);
                } else {
                    Log.e("PKB", "onResume: initPlayerManager");
                    initPlayerManager(true);

                }
            }
        }

    }

    /**
     * Releases the player, which also sets playerState to "paused", and cancels the pending start
     * and the updater. onResume restores them.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("TAG", "onPause: ");
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        releasePlayerManager();
        mPlayerStartHandler.removeCallbacksAndMessages(null);
        if (mEPGHandler != null)
            mEPGHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Resets the static scroll offsets and row lists in ChannelAdapter so the next guide instance
     * starts at offset 0 with empty lists.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        Log.e("EPGFragment", "onDetach: ");
        releasePlayerManager();
        ChannelAdapter.scroll_offset = 0;
        ChannelAdapter.scroll_timebaroffset = 0;
        ChannelAdapter.mHorizontalGridList.clear();
        ChannelAdapter.mBoundedPositionList.clear();
        ChannelProgramAdapter.isPerform = false;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (mEPGHandler != null)
            mEPGHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.e("EPGFragment", "onAttach: ");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Toggles the preview area. Hiding it pauses the player and lets the screen sleep; showing
        // it resumes playback and keeps the screen on.
        if (id == R.id.btnExpand) {
            if (playerLayout != null)
                if (playerLayout.isShown()) {
                    //Pause the player
                    progressLayout.setVisibility(View.GONE);
                    activity.findViewById(R.id.layMediaRoute).setVisibility(View.GONE);
                    activity.findViewById(R.id.exofullscreen).setVisibility(View.GONE);
                    pausePlayerManager();
                    playerState = "paused";
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    //Resume the player
                    progressLayout.setVisibility(View.GONE);
                    playerLayout.setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.layMediaRoute).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.exofullscreen).setVisibility(View.VISIBLE);
                    resumePlayerManager();
                    playerState = "resumed";
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

        } else if (id == R.id.txtEPGFilter) {
            // Cycles the saved filter: 0→3→4→1→0, and 2 (Favorite) goes to 3. That is Subscribed →
            // Sort Asc → Sort Dsc → All → Subscribed. Any other stored value is saved unchanged.
            int sort = SharePreferenceManager.getInt("EPG_FILTER");
            switch (sort) {
                case 0:
                    sort = 3;
                    break;
                case 1:
                    sort = 0;
                    break;
                case 2:
                    sort = 3;
                    break;
                case 3:
                    sort = 4;
                    break;
                case 4:
                    sort = 1;
                    break;
            }
            SharePreferenceManager.save("EPG_FILTER", sort);
            // Clearing the channel makes fillChannel choose focus again from the saved last
            // channel or the new list's first entry.
            channelMaster = null;

            ChannelProgramAdapter.isPerform = false;
            activity.setLoadingVisibility(View.VISIBLE);
            loadProgramGuide();
        } else if (id == R.id.exofullscreen) {

            // The pause broadcast reaches this fragment's own receiver, which releases the preview
            // player before PlayerActivity opens with the event and channel as extras.
            if (currentEvent != null && currentDataModel != null) {
                activity.sendBroadcast(new Intent("com.welvetro.mobile.pauseEPGPlayer"));
                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.putExtra("EVENT", currentEvent);
                intent.putExtra("CHANNEL", currentDataModel);
                startActivity(intent);

            } else
                Log.d("TAG", "onClick: PlayerActivity open");

        }
    }

    /**
     * Runs the updater only when startingTime falls on today's date, compared as "dd-MM-yyyy"
     * strings; for any other day it stops the updater.
     */
    private void startHandler() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        Log.d("EPGFragment", "startHandler: " + sdf.format(startingTime));
        if (sdf.format(startingTime).equals(sdf.format(Calendar.getInstance().getTimeInMillis()))) {
            mEPGHandler.removeCallbacksAndMessages(null);
            mEPGHandler.post(mUpdateEPG);
        } else {
            mEPGHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Fills the fresh adapter with up to seven days using the same rounding and max-date stop as
     * the receiver. When at least one day exists, the guide and player are shown and the first day
     * is selected through onDateChange. With no days nothing further is loaded.
     */
    private void fillDateFilterData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendar.getTime());
        if (calendar.get(Calendar.MINUTE) > 30)
            calendar.set(Calendar.MINUTE, 30);
        else
            calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        long getMaxDate = DbManager.getInstance().getMaxDate();
        Log.d("EPGFragment_New", "MaxDate: " + new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(getMaxDate));
        for (int i = 1; i <= 7; i++) {
            Calendar after = Calendar.getInstance();
            after.setTimeInMillis(calendar.getTimeInMillis());
            after.add(Calendar.DATE, 1);
            after.set(Calendar.HOUR_OF_DAY, 0);
            after.set(Calendar.MINUTE, 0);
            after.set(Calendar.SECOND, 0);
            //Check the day is MaxDate;
            if (after.getTimeInMillis() > getMaxDate) {
                break;
            }
            if (i == 1)
                dateFilterAdapter.addItem(calendar.getTimeInMillis(), after.getTimeInMillis(), "TODAY", true);
            else if (i == 2)
                dateFilterAdapter.addItem(calendar.getTimeInMillis(), after.getTimeInMillis(), "TOMORROW", false);
            else
                dateFilterAdapter.addItem(calendar.getTimeInMillis(), after.getTimeInMillis(), format.format(calendar.getTime()), false);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.add(Calendar.DATE, 1);
        }
        dateFilterAdapter.setOnDateChangeListener(this);
        rvDateFilter.setAdapter(dateFilterAdapter);
        Log.d("EPGFragment", "fillDateFilterData: " + dateFilterAdapter.getItemCount());
        if (dateFilterAdapter.getItemCount() > 0) {
            epgLayout.setVisibility(View.VISIBLE);
            playerLayout.setVisibility(View.VISIBLE);
            DateFilterAdapter.DateFilterHelper item = dateFilterAdapter.getItem(0);
            onDateChange(item.start, item.end);
        }
    }


    /**
     * Rebuilds everything that depends on the chosen day. The slot list, startingTime and the
     * static adapter offsets are reset before the slots are regenerated, then the channel rows are
     * reloaded.
     */
    @Override
    public void onDateChange(long start, long end) {
        SimpleDateFormat timeFormat1 = new SimpleDateFormat("dd MM yyyy HH:mm:ss", Locale.ENGLISH);
        Log.d("TAG", "onDateChange: " + timeFormat1.format(start) + " to " + timeFormat1.format(end) + " startingTime=" + timeFormat1.format(startingTime));
        timeSlot.clear();
        startingTime = 0;
        ChannelAdapter.scroll_offset = 0;
        ChannelAdapter.scroll_timebaroffset = 0;
        ChannelAdapter.mHorizontalGridList.clear();
        ChannelAdapter.mBoundedPositionList.clear();
        ChannelProgramAdapter.isPerform = false;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start);
            Calendar afterCalendar = Calendar.getInstance();
            afterCalendar.setTimeInMillis(end);

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
            endingTime = afterCalendar.getTimeInMillis();
            // Adds one label per 30 minutes while the range end is still after the cursor.
            // Example: 10:30 today to midnight gives 10:30AM through 11:30PM, 27 slots. A later
            // day starting at 00:00 normally gives 48.
            while (afterCalendar.after(calendar)) {
                String current = sdf.format(calendar.getTime());
                timeSlot.add(current);
                // startingTime takes the first slot only, because it was reset to 0 above.
                if (startingTime == 0) {
                    int position = timeSlot.size() - 1;
                    startingTime = calendar.getTimeInMillis();
                }
                calendar.add(Calendar.MINUTE, 30);
            }

        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }


        setNextEPGRefreshTime(startingTime);
        final TimebarAdapter timebarAdapter = new TimebarAdapter(activity, timeSlot);
        hgvSmallTimebar.setAdapter(timebarAdapter);
        timebarAdapter.notifyDataSetChanged();
        loadProgramGuide();

        //Check the selected day is Today then set the timeline.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // The updater and the now-line apply only to today. On any other day the updater stops and
        // the line is hidden.
        if (sdf.format(start).equals(sdf.format(calendar.getTimeInMillis()))) {
            mEPGHandler.removeCallbacksAndMessages(null);
            mEPGHandler.post(mUpdateEPG);
        } else {
            mEPGHandler.removeCallbacksAndMessages(null);
            verticalTimeLine.setVisibility(View.GONE);
            diamondViewTimeLine.setVisibility(View.GONE);
        }
    }


    /**
     * Always starts from an empty adapter, so fillDateFilterData never appends to days from an
     * earlier build.
     */
    public void getTimebar() {
        dateFilterAdapter = new DateFilterAdapter(activity);

        fillDateFilterData();
    }

    /**
     * epgBaseTime becomes the first slot's time. nextRefreshTime is set to one minute past the
     * next half-hour boundary: 10:00 gives 10:31, and 10:30 gives 11:01. The parameter hides the
     * static field of the same name.
     */
    private void setNextEPGRefreshTime(long startingTime) {
        epgBaseTime = startingTime;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startingTime);
        if (calendar.get(Calendar.MINUTE) >= 30) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 1);
        } else {
            calendar.set(Calendar.MINUTE, 31);
        }
        nextRefreshTime = calendar.getTimeInMillis();
    }

    public void loadProgramGuide() {
        fillChannel();
    }

    /**
     * Resets the program adapter's remembered cell. After 300 ms it starts a worker thread that
     * queries the database, then hands the list back to the UI thread to choose the focus channel
     * and install it through applyFilter.
     */
    private void fillChannel() {
        ChannelProgramAdapter.olderId = -1;
        ChannelProgramAdapter.olderView = null;
        new Handler().postDelayed(() -> {
            final Runnable r = () -> {

                ArrayList<ChannelMaster> list = new ArrayList<>();
                int list_filter = SharePreferenceManager.getInt("EPG_FILTER");

                // Filter codes: 3 ascending, 4 descending, 2 favourites, 1 all channels; 0 and any
                // other value use getChannels, which getFilterInString labels "Subscribed" for 0.
                if (list_filter == 3) {
                    list.addAll(DbManager.getInstance().getAscChannel());
                } else if (list_filter == 4) {
                    list.addAll(DbManager.getInstance().getDescChannels());
                } else if (list_filter == 2) {
                    list.addAll(DbManager.getInstance().getFavoriteChannels());
                } else if (list_filter == 1) {
                    list.addAll(DbManager.getInstance().getAllChannels());
                } else {
                    list.addAll(DbManager.getInstance().getChannels());
                }
                activity.runOnUiThread(() -> {
                    // A saved number of 0 means no last channel. If the saved number is not in
                    // this list, any existing channelMaster is kept, and the list's first channel
                    // is used only when none exists.
                    int prevSelectedChannel = SharePreferenceManager.getInt("EPG_LAST_CHANNEL");
                    if (prevSelectedChannel != 0) {
                        for (ChannelMaster tempChannel : list) {
                            if (tempChannel.getChannelNumber() == prevSelectedChannel) {
                                channelMaster = tempChannel;
                                break;
                            }
                        }
                    }

                    if (list.size() > 0) {
                        if (channelMaster == null) {
                            channelMaster = list.get(0);
                        }
                    } else channelMaster = null;
                    applyFilter(list, true);
                });

            };
            Thread thread = new Thread(r);
            thread.start();
        }, 300);
    }

    /**
     * Labels must stay in step with the codes used by fillChannel, setFocusOnEPG and the filter
     * click.
     */
    private String getFilterInString() {
        int sort = SharePreferenceManager.getInt("EPG_FILTER");
        String filterString;
        switch (sort) {
            case 0:
                filterString = "Subscribed";
                break;
            case 2:
                filterString = "Favorite";
                break;
            case 3:
                filterString = "Sort Asc";
                break;
            case 4:
                filterString = "Sort Dsc";
                break;
            default:
                filterString = "All";
                break;
        }
        return filterString;
    }

    /**
     * An empty list is recorded and ignored, which leaves the previous adapter in place.
     * Otherwise, after 300 ms, a new ChannelAdapter replaces the old one and the focus channel
     * gets focus when setFocus is true. The global loading view is hidden only on this path.
     */
    public void applyFilter(List<ChannelMaster> allChannels, boolean setFocus) {
        if (allChannels.size() == 0) {
            ExceptionHandler.recordException(new Exception("EPGFragment -> allChannels list is empty"));
            return;
        }
        playlistChannel = new PlaylistChannel();
        playlistChannel.add(allChannels);
        new Handler().postDelayed(() -> {
            txtFilterText.setText(getFilterInString());
            final ChannelAdapter channelAdapter = new ChannelAdapter(activity, allChannels, hgvSmallTimebar);
            channelAdapter.setChannelListener(this);
            this.channelAdapter = channelAdapter;

            rcvFullGuide.setAdapter(channelAdapter);
            rcvFullGuide.getRecycledViewPool().clear();
            channelAdapter.notifyDataSetChanged();
            if (setFocus) {
                if (channelMaster == null)
                    channelMaster = allChannels.get(0);

                setFocusOnEPG();
            }
            activity.setLoadingVisibility(View.GONE);
        }, 300);
    }


    /**
     * Needs channelMaster to be set. It re-binds the rows, then re-reads the same filtered list on
     * the UI thread to find the channel's row. That row is focused if it is laid out; otherwise
     * the list scrolls to it and a new armed CustomScrollListener focuses it on the next scroll.
     */
    private void setFocusOnEPG() {

        if (channelMaster == null) {
            Log.e("PKB", "setFocusOnEPG: channelMaster is null");
            return;
        }

        Log.e("PKB", "setFocusOnEPG: ");

        if (channelAdapter != null) {
            rcvFullGuide.getRecycledViewPool().clear();
            channelAdapter.notifyDataSetChanged();
        }
        rcvFullGuide.post(() -> {
            try {
                ArrayList<ChannelMaster> list = new ArrayList<>();
                int list_filter = SharePreferenceManager.getInt("EPG_FILTER");

                if (list_filter == 3) {
                    list.addAll(DbManager.getInstance().getAscChannel());
                } else if (list_filter == 4) {
                    list.addAll(DbManager.getInstance().getDescChannels());
                } else if (list_filter == 2) {
                    list.addAll(DbManager.getInstance().getFavoriteChannels());
                } else if (list_filter == 1) {
                    list.addAll(DbManager.getInstance().getAllChannels());
                } else {
                    list.addAll(DbManager.getInstance().getChannels());
                }
                int index = getSelectedChannelIndex(list, channelMaster);
                // Nothing is focused or scrolled while the list has no laid-out children.
                if (Objects.requireNonNull(rcvFullGuide.getLayoutManager()).getChildCount() > 0) {
                    RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(rcvFullGuide.getLayoutManager());
                    View firstVisibleChild = layoutManager.findViewByPosition(index);
                    logd("EPGFragment->" + firstVisibleChild);
                    if (firstVisibleChild != null)
                        firstVisibleChild.requestFocus(View.FOCUS_DOWN);
                    else {
                        index = getSelectedChannelIndex(list, channelMaster);
                        Objects.requireNonNull(rcvFullGuide.getLayoutManager()).scrollToPosition(index);
                        // Each such listener stays attached but does nothing once it has focused
                        // its row.
                        rcvFullGuide.addOnScrollListener(new CustomScrollListener(true, index));
                        logd("EPGFragment -> isCustomScroll " + index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }
        });

    }

    /**
     * Matches by channel number. It returns 0 when nothing matches or when the lookup throws, for
     * example with a null channel.
     */
    private int getSelectedChannelIndex(List<ChannelMaster> allChannels, ChannelMaster channelMaster) {
        try {
            for (int i = 0; i < allChannels.size(); i++) {
                if (allChannels.get(i).getChannelNumber() == channelMaster.getChannelNumber()) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }
        return 0;
    }

    /**
     * Does nothing while no adapter exists or the list is scrolling. Otherwise it moves focus to
     * the first row for keyCode 20 and to the last row for any other code, scrolling there first
     * when the row is not laid out.
     */
    @Override
    public void refreshCarousal(int keyCode) {
        try {
            if (channelAdapter == null || channelAdapter.isScrolling())
                return;

            if (rcvFullGuide != null) {
                // Last index of the list, or 0 when the adapter has no items.
                int currentPosition = (channelAdapter.getmItem() != null && channelAdapter.getmItem().size() > 0) ? channelAdapter.getmItem().size() - 1 : 0;
                if (keyCode == 20) {
                    currentPosition = 0;
                }
                Objects.requireNonNull(rcvFullGuide.getLayoutManager());
                RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(rcvFullGuide.getLayoutManager());
                View firstVisibleChild = layoutManager.findViewByPosition(currentPosition);
                if (firstVisibleChild != null)
                    firstVisibleChild.requestFocus(View.FOCUS_DOWN);
                else {
                    // Arms the shared listener so onScrolled focuses the row once it is laid out.
                    Objects.requireNonNull(rcvFullGuide.getLayoutManager()).scrollToPosition(currentPosition);
                    customScrollListener.setFocusIndex(currentPosition);
                    customScrollListener.setCustomScroll(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }
    }

    /**
     * Shows the now-line only when the grid shows today and the horizontal scroll stays within
     * half an event width. Example: event_width 200 px gives a limit of 100, so −150 hides the
     * line and 60 shows it.
     */
    @Override
    public void updateTimeline(int scrolledX) {
        try {
            Resources r = MyApplication.sContext.getResources();
            float px = r.getDimension(R.dimen.event_width);
            float halfWidth = px / 2.0f;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
            if (sdf.format(startingTime).equals(sdf.format(Calendar.getInstance().getTimeInMillis()))) {
                if (halfWidth < Math.abs(scrolledX)) {
                    Log.d("EPGFragment", "updateTimeline: VerticalLine is Gone");
                    verticalTimeLine.setVisibility(View.GONE);
                    diamondViewTimeLine.setVisibility(View.GONE);
                } else {
                    Log.d("EPGFragment", "updateTimeline: VerticalLine is Visible->");
                    verticalTimeLine.setVisibility(View.VISIBLE);
                    diamondViewTimeLine.setVisibility(View.VISIBLE);
                }

            } else {
                Log.d("EPGFragment", "updateTimeline: VerticalLine is Gone");
                verticalTimeLine.setVisibility(View.GONE);
                diamondViewTimeLine.setVisibility(View.GONE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ExceptionHandler.recordException(e);
        }

    }

    /**
     * Tells the channel adapter whether the list is moving, which refreshCarousal consults. When
     * armed, it focuses row focusIndex on the next scroll callback and disarms itself.
     */
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        boolean isCustomScroll = false;
        int focusIndex = -1;

        public CustomScrollListener() {
        }

        public CustomScrollListener(boolean isCustomScroll, int focusIndex) {

            this.isCustomScroll = isCustomScroll;
            this.focusIndex = focusIndex;
        }

        public void setCustomScroll(boolean customScroll) {
            isCustomScroll = customScroll;
        }

        public void setFocusIndex(int focusIndex) {
            this.focusIndex = focusIndex;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            try {
                if (channelAdapter != null)
                    channelAdapter.isScrolling(newState != RecyclerView.SCROLL_STATE_IDLE);

            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // Posted so the focus request runs after the scroll's layout pass. If the row is
                // still missing, requireNonNull throws, the exception is recorded and the listener
                // stays armed for the next scroll.
                recyclerView.post(() -> {
                    try {
                        logd("EPG-> isCustomScroll:" + isCustomScroll + " recycleView:" + recyclerView + " focusIndex:" + focusIndex);
                        if (isCustomScroll && recyclerView != null) {
                            RecyclerView.LayoutManager layoutManager = Objects.requireNonNull(recyclerView.getLayoutManager());
                            View firstVisibleChild = Objects.requireNonNull(layoutManager.findViewByPosition(focusIndex));
                            firstVisibleChild.requestFocus(View.FOCUS_DOWN);
                            isCustomScroll = false;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        ExceptionHandler.recordException(e);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }
        }
    }

    /**
     * The channel number is compared before any state changes. Focusing another event on the same
     * channel updates the details but keeps the player running. An unsubscribed channel stores the
     * event and channel, releases the player and shows the notice.
     */
    @Override
    public void channelFocused(ChannelMaster item, EventMaster eventMaster) {
        //play stream when isSubscribed() is true;
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        channelNotSubscribed.setVisibility(View.GONE);
        boolean isChannelSame = false;
        if (currentDataModel != null && item != null && (currentDataModel.getChannelNumber() == item.getChannelNumber())) {
            isChannelSame = true;

        }

        if (!item.isSubscribed()) {
            currentEvent = eventMaster;
            currentDataModel = item;
            releasePlayerManager();
            channelNotSubscribed.setVisibility(View.VISIBLE);
            return;
        } else {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);

                // Event times use "MM/dd/yyyy HH:mm:ss". A parse failure skips the details and
                // timeline, but the player is still restarted below when the channel changed.
                Date eventDate = dateFormat.parse(eventMaster.getProgramstart());
                Date eventEndDate = dateFormat.parse(eventMaster.getProgramend());
                // Saved so a later fillChannel refocuses this channel.
                SharePreferenceManager.save("EPG_LAST_CHANNEL", item.getChannelNumber());
                Log.d("EPGFragment", "channelFocused: " + eventMaster.getProgramstart() + " " + sdf.format(epgBaseTime + 1800000));
                Date date = new Date();
                // An event that has already ended clears the current channel and event. The player
                // started below then finds them null and plays nothing, and no loading shows.
                if (date.after(eventEndDate)) {

                    currentEvent = null;
                    currentDataModel = null;
                    currentEventIndex = -1;


                } else {

                    Log.d("EPGFragment", "channelFocused: Current or future event" + dateFormat.format(date) + " >=" + dateFormat.format(eventDate) + ">=" + dateFormat.format(startingTime));

                    currentEvent = eventMaster;
                    currentDataModel = item;
                    if (channel_name != null) {
                        channel_name.setText(eventMaster.getTitle());
                        channel_description.setText(eventMaster.getDescription());

                        if (eventMaster.getEvent_category().length() > 0) {
                            // Removes '[', '.' and ']' characters, so "[Drama, News]" becomes
                            // "Drama, News".
                            String genre = eventMaster.getEvent_category().replace(", ", ", ").replaceAll("[\\[.\\]]", "");

                            channel_genre.setText("Genre: " + genre);
                            channel_genre.setVisibility(View.VISIBLE);
                        } else
                            channel_genre.setVisibility(View.GONE);

                        // Credits arrive as a JSON array read with Gson. All names are merged into
                        // one list, and List.toString gives "[A, B]", which after stripping
                        // becomes "Cast: A, B".
                        if (eventMaster.getEvent_credits().length() > 0) {
                            final Gson gson = new Gson();
                            Type cType = new TypeToken<List<ChannelEventCredit>>() {
                            }.getType();
                            List<ChannelEventCredit> channelEventCredits = gson.fromJson(eventMaster.getEvent_credits(), cType);
                            List<String> cast = new ArrayList<>();
                            if (channelEventCredits.size() > 0) {
                                for (ChannelEventCredit mName : channelEventCredits) {
                                    cast.addAll(mName.getName());
                                }
                                String genre = cast.toString().replace(", ", ", ").replaceAll("[\\[.\\]]", "");

                                channel_cast.setText("Cast: " + genre);
                                channel_cast.setVisibility(View.VISIBLE);
                            } else
                                channel_cast.setVisibility(View.GONE);
                        } else
                            channel_cast.setVisibility(View.GONE);


                        // Logos and posters bypass the memory cache but are kept on disk, with the
                        // same drawable shown while loading and on error.
                        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_action_bird)
                                .error(R.drawable.ic_action_bird);
                        boolean differentId = item.getIconUrl().startsWith("http://") || item.getIconUrl().startsWith("https://");
                        String Url = item.getIconUrl();
                        if (!differentId)
                            Url = "https://control.example" + item.getIconUrl();

                        Glide.with(activity.getApplicationContext()).load(Url).apply(options).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(channel_logo);

                        // The poster stays hidden unless the event has a non-blank poster URL.
                        feventPoster.setVisibility(View.GONE);
                        if (eventMaster.getPoster().trim().length() > 0) {
                            feventPoster.setVisibility(View.VISIBLE);
                            Glide.with(activity.getApplicationContext()).load(eventMaster.getPoster()).apply(options).transition(GenericTransitionOptions.with(R.anim.fade_in)).into(feventPoster);
                        }
                    }

                }
                // The now-line is redrawn from epgBaseTime and shown after every subscribed focus
                // that parses.
                drawTimeline();
                Log.d("EPGFragment", "channelFocused: VerticalLine is Visible->");
                verticalTimeLine.setVisibility(View.VISIBLE);
                diamondViewTimeLine.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                ExceptionHandler.recordException(e);
            }
        }
        // The player restarts only on a channel change. The new player starts with a non-forced
        // resume, so it pauses at once if the player area is hidden. The loading view shows only
        // when there is a channel to play.
        if (!isChannelSame) {
            releasePlayerManager();
            initPlayerManager(false);
            progressLayout.setVisibility(currentDataModel != null ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Places the now-line from the minutes elapsed since epgBaseTime. Example: event_width 240 px
     * and 15 minutes elapsed give 60 px. The vertical line then sits at channel_width + 60, the
     * diamond is centred on it (left margin − half its size + 1), and the horizontal line runs 60
     * px from channel_width.
     */
    public void drawTimeline() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        Log.d("EPGFragment", "drawTimeline: Basetime:" + sdf.format(epgBaseTime) + " Current:" + sdf.format(calendar.getTime()));
        Resources r = MyApplication.sContext.getResources();
        int diamonSize = (int) r.getDimension(R.dimen.timeline_diamond_size);
        // Whole minutes only; the float distance is truncated to pixels.
        int scrollingDistance = (int) TimeUnit.MILLISECONDS.toMinutes(calendar.getTimeInMillis() - epgBaseTime);
        int distance = (int) calculateScrollingDistance(scrollingDistance);
        Log.d("EPGFragment", "mUpdateEPG: scrollingDistance=" + scrollingDistance + " distance:" + distance);

        //VerticalLine
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        int leftMargin = (int) r.getDimension(R.dimen.channel_width) + distance;
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        verticalTimeLine.setLayoutParams(layoutParams);

        //DiamondView
        RelativeLayout.LayoutParams playerlayoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        leftMargin = leftMargin - (diamonSize / 2);
        playerlayoutParams.setMargins(leftMargin + 1, playerlayoutParams.topMargin, playerlayoutParams.rightMargin, playerlayoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(playerlayoutParams);

        //HorizonalLine
        RelativeLayout.LayoutParams paramsHorizontalLine = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        paramsHorizontalLine.width = distance;
        leftMargin = (int) r.getDimension(R.dimen.channel_width);
        paramsHorizontalLine.setMargins(leftMargin, paramsHorizontalLine.topMargin, diamonSize, paramsHorizontalLine.bottomMargin);
        horizontalTimeLine.setLayoutParams(paramsHorizontalLine);
    }

    /**
     * event_width is taken as 60 minutes of guide, so pixels per minute = event_width / 60. For
     * example, 240 px gives 4 px per minute.
     */
    private float calculateScrollingDistance(int scrollingDistance) {
        Resources r = MyApplication.sContext.getResources();
        float px = r.getDimension(R.dimen.event_width);

        return (float) scrollingDistance * (px / 60f);
    }

    /**
     * Same placement as drawTimeline with a distance of 0: the line at channel_width, the diamond
     * centred on it, and a horizontal line of zero width.
     */
    private void resetTimeLine() {
        Resources r = MyApplication.sContext.getResources();
        int diamonSize = (int) r.getDimension(R.dimen.timeline_diamond_size);
        //VerticalLine
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) verticalTimeLine.getLayoutParams();
        int leftMargin = (int) r.getDimension(R.dimen.channel_width);
        layoutParams.setMargins(leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        verticalTimeLine.setLayoutParams(layoutParams);

        //DiamondView
        RelativeLayout.LayoutParams playerlayoutParams = (RelativeLayout.LayoutParams) diamondViewTimeLine.getLayoutParams();
        leftMargin = (int) r.getDimension(R.dimen.channel_width) - (diamonSize / 2);
        playerlayoutParams.setMargins(leftMargin, playerlayoutParams.topMargin, playerlayoutParams.rightMargin, playerlayoutParams.bottomMargin);
        diamondViewTimeLine.setLayoutParams(playerlayoutParams);

        //HorizonalLine
        RelativeLayout.LayoutParams paramsHorizontalLine = (RelativeLayout.LayoutParams) horizontalTimeLine.getLayoutParams();
        paramsHorizontalLine.width = 0;
        leftMargin = (int) r.getDimension(R.dimen.channel_width);
        paramsHorizontalLine.setMargins(leftMargin, paramsHorizontalLine.topMargin, diamonSize, paramsHorizontalLine.bottomMargin);
        horizontalTimeLine.setLayoutParams(paramsHorizontalLine);
    }

    /**
     * Returns true when now is inside the range. Outside it, false is returned only during minute
     * :01 or :31 of the hour, and true otherwise, so mUpdateEPG rebuilds only in those minutes.
     * Example: window 10:00 to 10:30; at 10:45 this returns true, and at 11:01 it returns false.
     */
    private boolean isNowBetweenDateTime(final Date startTime, final Date endTime) {
        boolean status = MasterActivity.isNowInBetween(startTime, endTime);
        if (!status) {                    //    current date

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(calendar.getTime());
            if (calendar.get(Calendar.MINUTE) == 1) {
                status = false;


            } else if (calendar.get(Calendar.MINUTE) == 31) {
                status = false;
            } else
                status = true;
        }
        return status;

    }

    @Override
    public void onBack() {
        logd("onBack() Handled");
        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The player is released before the fragment is removed, so playback stops with the
        // screen.
        releasePlayerManager();
        activity.removeFragment(currentFragment);
    }

    private void logd(String string) {
        Log.d("EPGFragment", string);
    }

    /**
     * Needs both currentDataModel and currentEvent, which the delayed start checks. The artwork
     * URL is the channel icon, prefixed with the control host when relative, as in channelFocused.
     */
    private MediaItem buildMediaItem(String mUrl) {
        final boolean differentId = currentDataModel.getIconUrl().startsWith("http://") || currentDataModel.getIconUrl().startsWith("https://");
        String Url = currentDataModel.getIconUrl();
        if (!differentId)
            Url = "https://control.example" + currentDataModel.getIconUrl();
        Logger.logd("PlayerManager EPG: playbackURL=" + mUrl + " Url=" + Url);
        // Passes the playback URL, the event's title and description, and the artwork URL.
        return PlayerUtils.buildMediaItem(mUrl, currentEvent.getTitle(), currentEvent.getDescription(), Url);
    }

}
