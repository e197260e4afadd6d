/*
 * Shows a program guide with a preview player above it, for a fragment hosted in MainActivity. On
 * view creation it binds the views, applies optional style colors and fonts, starts a background
 * task and builds up to seven date filters; the first date is passed to loadTimeSlots, which fills
 * the half-hour time bar, sets the guide's time range and starts the row update task. When an
 * event is selected, showChannelEvent fills in its details, places the now-line, and restarts the
 * player only when the channel changes. Static fields hold state shared with the adapters and
 * tasks: the playing and focused channels, the guide's first and last times, the date adapter and
 * the guide list. The player goes through startPlayer, pausePlayer, resumePlayer and
 * releasePlayer, with playerState telling onResume whether to start it again.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.activities.PlayerActivity;
import com.welvetro.mobile.adapter.ChannelAdapter;
import com.welvetro.mobile.model.epg.ChannelEventCredit;
import com.welvetro.mobile.model.epg.PlaylistChannel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleFullscreen;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also serves as the click listener for the fullscreen and expand buttons registered in
 * onViewCreated.
 */
public class EpgFragment extends BaseFragment implements EpgListener, View.OnClickListener {
    public TextView castInfoView;
    public PlayerView playerView;
    public View playerLayout;
    public View loadingLayout;
    public View epgLayout;
    public View epgLoaderView;
    public View notSubscribedView;
    public ImageView channelLogoView;
    public ImageView eventPosterView;
    public TextView channelNameView;
    public TextView channelDescriptionView;
    public TextView channelGenreView;
    public TextView channelCastView;
    /**
     * Shared by all instances. pausePlayer and releasePlayer set it to "paused", resumePlayer and
     * the expand button set "resumed", and closeFragment clears it; onResume restarts the player
     * only when it reads "paused".
     */
    public static String playerState = "";
    /**
     * Static but assigned from each new view in onViewCreated, so setFocusOnEpg and resetEpg
     * always act on the most recently created guide list.
     */
    public static RecyclerView epgGuideRecycler;
    /**
     * Epoch millis of the first half-hour slot of the selected day, or 0 while no day is loaded;
     * lastEventTime is the end of that day's range.
     */
    public static long firstEventTime;
    public static long lastEventTime;

    public TextView epgFilterView;
    public RecyclerView timeBarRecycler;

    public View verticalTimeLine;
    public View horizontalTimeLine;
    public View diamondTimeLine;
    public RecyclerView dateFilterRecycler;

    public static PlaylistChannel playlistChannel;
    public static ChannelMaster focusedChannel;
    public static ChannelMaster playingChannel;
    public ChannelAdapter epgGuideAdapter;
    public static RecyclerAdapter dateFilterAdapter;

    /**
     * Registered for two intent actions in onCreateView and unregistered in onDestroyView.
     */
    public final EpgBroadcastReceiver refreshReceiver = new EpgBroadcastReceiver(this, 3);
    
    /**
     * Runs refreshTask for today's guide; its callbacks are cleared on pause, detach, view
     * destruction and whenever another day is loaded.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Kept apart from mainHandler so startPlayer can cancel a pending player start without
     * stopping the timeline refresh.
     */
    public final Handler playerStartHandler = new Handler();
    public ChannelMaster pendingChannel = null;
    /**
     * Time bar labels in "hh:mma" form, one per half hour; while empty, onResume skips its
     * staleness check.
     */
    public final ArrayList<String> timeSlots = new ArrayList<>();
    public EpgScrollListener epgScrollListener;
    /**
     * Origin for the now-line offset in updateTimelinePosition; loadTimeSlots copies
     * firstEventTime into it.
     */
    public long baseTimeMillis = 0;
    public EpgPlayerManager playerManager = null;
    /**
     * Event handed to the fullscreen player; null when the selected event has already ended, which
     * disables the fullscreen button.
     */
    public ProgramEvent currentEvent = null;
    /**
     * Guards setFocusOnEpg so its refresh runs once; the fullscreen click sets it back to false so
     * the refresh runs again on return.
     */
    public boolean focusOnEpg = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later method uses mainActivity, so it must be set here first; a host that is not a
        // MainActivity makes this cast throw ClassCastException.
        this.mainActivity = (MainActivity) getActivity();
        IntentFilter intentFilter = new IntentFilter("com.welvetro.mobile.refreshEPGData");
        MasterActivity.registerBroadcastReceiver(this.mainActivity, this.refreshReceiver, intentFilter);
        intentFilter = new IntentFilter("com.welvetro.mobile.pausePlayer");
        MasterActivity.registerBroadcastReceiver(this.mainActivity, this.refreshReceiver, intentFilter);
        // Window flag 128 is added here and in startPlayer and cleared in onPause, onDetach,
        // onDestroyView and when the player is collapsed.
        this.mainActivity.getWindow().addFlags(128);
        final View v = inflater.inflate(R.layout.fragment_epg, container, false);
        return v;
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v,savedInstanceState);
        // Created before the guide list is looked up; it is attached further down, once
        // epgGuideRecycler is set.
        epgScrollListener = new EpgScrollListener(this);
        this.loadingLayout = v.findViewById(R.id.loading1);
        this.playerLayout = v.findViewById(R.id.playerLayout);
        this.epgLayout = v.findViewById(R.id.epgLayout);
        this.epgLoaderView = v.findViewById(R.id.epgGuideLoader);
        this.playerView = v.findViewById(R.id.player);
        this.playerView.setResizeMode(3);
        // The preview has no playback controls; only the fullscreen, expand and media-route
        // buttons act on it.
        this.playerView.setUseController(false);
        this.channelNameView = v.findViewById(R.id.channel_name);
        this.channelLogoView = v.findViewById(R.id.channel_logo);
        this.eventPosterView = v.findViewById(R.id.feventPoster);
        this.channelDescriptionView = v.findViewById(R.id.channel_description);
        this.channelCastView = v.findViewById(R.id.channel_cast);
        this.channelGenreView = v.findViewById(R.id.channel_genre);
        this.notSubscribedView = v.findViewById(R.id.channelNotSubscribed);
        v.findViewById(R.id.txtAllGenres).setVisibility(View.GONE);
        v.findViewById(R.id.txtFreeAccess).setVisibility(View.GONE);
        this.castInfoView = v.findViewById(R.id.exo_cast_info_tv_epg);
        MediaRouteButton mMediaRouteButton = v.findViewById(R.id.exo_media_route);
        mMediaRouteButton.setRemoteIndicatorDrawable(getActivity().getDrawable(R.drawable.custom_cast_button));
        // Wires the media-route button to the Cast framework so casting is available from the
        // guide.
        com.google.android.gms.cast.framework.CastButtonFactory.setUpMediaRouteButton(this.mainActivity, mMediaRouteButton);
        this.epgFilterView = v.findViewById(R.id.txtEPGFilter);
        this.timeBarRecycler = v.findViewById(R.id.hgvSmallTimebar);
        final LinearLayoutManager timeBarLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.timeBarRecycler.setLayoutManager(timeBarLayoutManager);
        this.epgGuideRecycler = v.findViewById(R.id.epgGuide);
        final LinearLayoutManager epgGuideLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        this.epgGuideRecycler.setLayoutManager(epgGuideLayoutManager);
        this.verticalTimeLine = v.findViewById(R.id.verticalTimeLine);
        this.horizontalTimeLine = v.findViewById(R.id.horizontalTimeLine);
        this.diamondTimeLine = v.findViewById(R.id.diamondTimeLine);
        this.dateFilterRecycler = v.findViewById(R.id.rvDateFilter);
        final LinearLayoutManager dateFilterLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.dateFilterRecycler.setLayoutManager(dateFilterLayoutManager);
        this.epgGuideRecycler.addOnScrollListener(this.epgScrollListener);
        v.findViewById(R.id.exofullscreen).setOnClickListener(this);
        v.findViewById(R.id.exofullscreen).setVisibility(View.VISIBLE);
        v.findViewById(R.id.layMediaRoute).setVisibility(View.VISIBLE);
        v.findViewById(R.id.btnExpand).setOnClickListener(this);
        if (MyApplication.app.getResources().getConfiguration().orientation == 2) {
            // In landscape the guide gets the screen height left after the fixed bars and rows
            int bottomNav = (int) MyApplication.app.getResources().getDimension(R.dimen.bottom_nav_height);
            // Example: bottom_nav_height 56, event_height 40 (times 4 gives 160), timebar_height
            // 30, toolbar_logo_height 48 and a 24 px status bar reserve 318 px, so a 1080 px tall
            // screen gives the guide 762 px.
            int player = (int) (MyApplication.app.getResources().getDimension(R.dimen.event_height) * 4.0F);
            int heightPixels = MyApplication.app.getResources().getDisplayMetrics().heightPixels;
            int timeBar = (int) MyApplication.app.getResources().getDimension(R.dimen.timebar_height);
            int descr = (int) MyApplication.app.getResources().getDimension(R.dimen.toolbar_logo_height);
            int h = heightPixels - (bottomNav + player + timeBar + descr + this.mainActivity.getStatusBarHeight());
            final View parentLayout = v.findViewById(R.id.parentLayout);
            // The height is written only when it differs, and only when the layout has a
            // parentLayout view.
            if (parentLayout != null &&
                    parentLayout.getLayoutParams().height != h)
                (parentLayout.getLayoutParams()).height = h;
        }
        // Any styling failure, such as a malformed color string thrown by Color.parseColor, is
        // reported and skips the rest of this block, including the toolbar style.
        try {
            if (MyApplication.styleModel != null) {
                final StyleGlobal styleGlobal = MyApplication.styleModel.getGlobals();
                if (styleGlobal != null) {
                    final StyleBody styleBody = styleGlobal.getBody();
                    if (styleBody != null) {
                        final String epgBG = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                        // Blank color strings leave the default background.
                        if (epgBG.trim().length() > 0)
                            v.findViewById(R.id.layEPGContainer).setBackgroundColor(Color.parseColor(epgBG));
                    }
                }
                // Applied after the body color, so when both are set the epg background color
                // wins.
                if (MyApplication.styleModel.getEpg() != null) {
                    final String epgBG = MasterActivity.checkStringIsNull(MyApplication.styleModel.getEpg().getBackgroundColor());
                    if (epgBG.trim().length() > 0)
                        v.findViewById(R.id.layEPGContainer).setBackgroundColor(Color.parseColor(epgBG));
                }
                if (MyApplication.styleModel.getProgramguide() != null) {
                    StyleProgramguide programguide = MyApplication.styleModel.getProgramguide();
                    this.mainActivity.getCustomFont(this.epgFilterView, programguide.getTimebarFontFamily());
                    this.mainActivity.getCustomFontColor(this.epgFilterView, programguide.getTimebarTextColor());
                    // One program-guide style is shared by the time bar and the date bar so the
                    // two match.
                    this.mainActivity.getTimebarStyle(v.findViewById(R.id.layTimebar), MyApplication.styleModel.getProgramguide());
                    this.mainActivity.getTimebarStyle(v.findViewById(R.id.layDatebar), MyApplication.styleModel.getProgramguide());
                }
                if (MyApplication.styleModel.getFullscreen() != null) {
                    StyleFullscreen styleFullscreen = MyApplication.styleModel.getFullscreen();
                    this.mainActivity.getCustomFont(this.channelDescriptionView, styleFullscreen.getFontFamily());
                    this.mainActivity.getCustomFont(this.channelCastView, styleFullscreen.getFontFamily());
                    this.mainActivity.getCustomFont(this.channelGenreView, styleFullscreen.getFontFamily());
                    this.mainActivity.getCustomFont(this.channelNameView, styleFullscreen.getFontFamily());
                    this.mainActivity.getCustomFontColor(this.channelDescriptionView, styleFullscreen.getTextColor());
                    this.mainActivity.getCustomFontColor(this.channelCastView, styleFullscreen.getTextColor());
                    this.mainActivity.getCustomFontColor(this.channelGenreView, styleFullscreen.getTextColor());
                    this.mainActivity.getCustomFontColor(this.channelNameView, styleFullscreen.getTextColor());
                }
            }
            this.mainActivity.setToolbarStyle(v.findViewById(R.id.toolbarContainer));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        // Replaced at once by loadDateFilters, which builds its own adapter.
        EpgFragment.dateFilterAdapter = new RecyclerAdapter(this.mainActivity);
        this.mainActivity.setLoadingVisibility(View.VISIBLE);
        final Handler handler = new Handler(Looper.getMainLooper());
        // The task runs on a new single-thread executor and is given a handler bound to the main
        // looper so it can post work back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new TaskRunnable(this, handler, v, 12));
        // Runs on the main thread, including its database query, and loads the first date's time
        // slots.
        loadDateFilters();

    }

    @Override
    public final void closeFragment() {
        // The fragment is looked up before the player is released and is then removed from the
        // activity.
        final androidx.fragment.app.Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        releasePlayer();
        // Cleared so a later onResume does not restart the player.
        EpgFragment.playerState = "";
        this.mainActivity.removeFragment(currentFragment);
    }

    public final void showChannelEvent(ChannelMaster ch, ProgramEvent event) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        this.notSubscribedView.setVisibility(View.GONE);
        // Worked out before the state changes below: true when nothing is playing or the channel
        // id differs, so choosing another event on the same channel keeps the current stream.
        boolean reloadPlayer = (EpgFragment.playingChannel == null ||
                ch == null ||
                EpgFragment.playingChannel.channelId != ch.channelId);
        // An unsubscribed channel is still remembered as playing, but the player stops and the
        // notice replaces the details; the timeline and updateChannels are skipped.
        if (!ch.subscribed) {
            this.currentEvent = event;
            EpgFragment.playingChannel = ch;
            releasePlayer();
            this.notSubscribedView.setVisibility(View.VISIBLE);
            return;
        }
        try {
            dateFormat.parse(event.programStart);
            Date eventEndTime = dateFormat.parse(event.programEnd);
            // The channel id is saved before the end-time check, so it is stored even when the
            // event has already ended.
            AppPreferences.putValue(ch.channelId, "EPG_LAST_CHANNEL");
            // Once an ended event has cleared currentEvent and playingChannel, the fullscreen
            // button does nothing, but the timeline, player reload and updateChannels below still
            // run.
            if (new Date().after(eventEndTime)) {
                this.currentEvent = null;
                EpgFragment.playingChannel = null;
            } else {
                this.currentEvent = event;
                EpgFragment.playingChannel = ch;
                if (this.channelNameView != null) {
                    this.channelNameView.setText(event.title);
                    this.channelDescriptionView.setText(event.description);
                    if (!MasterActivity.checkStringIsNull(event.eventCategory).isEmpty()) {
                        // The character class removes '[', ']' and '.', so "[Drama, Comedy]"
                        // becomes "Genre: Drama, Comedy".
                        String newGenre = MasterActivity.checkStringIsNull(event.eventCategory).replaceAll("[\\[.\\]]", "");
                        newGenre = "Genre: " + newGenre;
                        this.channelGenreView.setText(newGenre);
                        this.channelGenreView.setVisibility(View.VISIBLE);
                    } else {
                        this.channelGenreView.setVisibility(View.GONE);
                    }
                    // All names from all credits go into one list; its toString "[A. Lee, B Ray]"
                    // loses the brackets and dots and becomes "Cast: A Lee, B Ray".
                    if (!event.getCredits().isEmpty()) {
                        final ArrayList<ChannelEventCredit> cred = event.getCredits();
                        final ArrayList<String> finalList = new ArrayList<>();
                        if (!cred.isEmpty()) {
                            for (final ChannelEventCredit c : cred)
                                finalList.addAll(c.getName());
                            String actors = finalList.toString().replace(", ", ", ");
                            actors = actors.replaceAll("[\\[.\\]]", "");
                            actors = "Cast: " + actors;
                            this.channelCastView.setText(actors);
                            this.channelCastView.setVisibility(View.VISIBLE);
                        } else {
                            this.channelCastView.setVisibility(View.GONE);
                        }
                    } else {
                        this.channelCastView.setVisibility(View.GONE);
                    }
                    // Both images skip the memory cache, use every disk cache strategy and show
                    // the same drawable while loading and on error.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.ic_action_bird).error(R.drawable.ic_action_bird);
                    String imgURL = "";
                    boolean httpFlag = false;
                    // Absolute http or https icon URLs are used as they are; any other value is
                    // resolved by getChannelLogoUrl.
                    if (ch.iconUrl.startsWith("http://") || ch.iconUrl.startsWith("https://"))
                        httpFlag = true;
                    if (httpFlag)
                        imgURL = ch.iconUrl;
                    else
                        imgURL = this.mainActivity.getChannelLogoUrl(ch);
                    ImageLoader.load(this.mainActivity.getApplicationContext(), imgURL, ImageLoaderConfig.defaults(), options, this.channelLogoView);
                    // The poster stays hidden unless the event has a non-blank poster value.
                    this.eventPosterView.setVisibility(View.GONE);
                    if (event.poster.trim().length() > 0) {
                        this.eventPosterView.setVisibility(View.VISIBLE);
                        ImageLoader.load(this.mainActivity.getApplicationContext(), event.poster, ImageLoaderConfig.defaults(), options, this.eventPosterView);
                    }
                }
            }
            updateTimelinePosition();
            this.verticalTimeLine.setVisibility(View.VISIBLE);
            this.diamondTimeLine.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        // The stream restarts only on a channel change, and the loading layout is shown while it
        // starts.
        if (reloadPlayer) {
            releasePlayer();
            startPlayer(false);
            this.loadingLayout.setVisibility(View.VISIBLE);
        }
        // Reported on every call that reaches here, including calls for an ended event.
        this.mainActivity.updateChannels("" + ch.channelId, this.mainActivity.getStreamData(ch.channelId).getUrl(), "1", ch.channelName, "" + ch.channelNumber);
    }

    /**
     * Places the vertical line and diamond at the current time and stretches the horizontal line
     * from the channel column up to that point.
     */
    public final void updateTimelinePosition() {
        Calendar currentDate = Calendar.getInstance();
        final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        final Resources resources = MyApplication.app.getResources();
        final int mDiamondHeightPx = (int) resources.getDimension(R.dimen.timeline_diamond_size);
        final long currentTime = currentDate.getTimeInMillis();
        final long timeSlotsPX = currentTime - this.baseTimeMillis;
        // Whole minutes since baseTimeMillis; the seconds are dropped.
        final int minutesCount = (int) (timeSlotsPX / 60000L);
        // Offset of "now" from the start of the guide, at event_width per hour
        final int eventHeight = (int) (minutesCount * (MyApplication.app.getResources().getDimension(R.dimen.event_width) / 60.0f));
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.verticalTimeLine.getLayoutParams();
        // Example: event_width 240 gives 4 px per minute; 45 minutes after the base time the
        // offset is 180, and with channel_width 100 the line sits at x 280.
        final int x = (int) resources.getDimension(R.dimen.channel_width) + eventHeight;
        lp.setMargins(x, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        this.verticalTimeLine.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) this.diamondTimeLine.getLayoutParams();
        // Centers the diamond on the line: with a 20 px diamond, 280 - 10 + 1 gives a left margin
        // of 271.
        lp.setMargins(x - mDiamondHeightPx / 2 + 1, lp.topMargin, lp.rightMargin, lp.bottomMargin);
        this.diamondTimeLine.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) this.horizontalTimeLine.getLayoutParams();
        // In the same example the horizontal line is 180 px wide, starts at 100 and keeps a right
        // margin of one diamond size.
        lp.width = eventHeight;
        lp.setMargins((int) resources.getDimension(R.dimen.channel_width), lp.topMargin,
                mDiamondHeightPx, lp.bottomMargin);
        this.horizontalTimeLine.setLayoutParams(lp);
    }

    /**
     * The now-line shows only on today's guide, and only while the rows are scrolled no more than
     * half an event_width from their start.
     */
    @Override
    public final void updateTimeline(int scrolledX) {
        final SimpleDateFormat dayFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // Both times are formatted as day strings in the device's default time zone, so only the
        // calendar day is compared.
        final boolean today = dayFormat.format(EpgFragment.firstEventTime).equals(dayFormat.format(Calendar.getInstance().getTimeInMillis()));
        // With event_width 240 the line hides once the rows move more than 120 px either way.
        final int visibility = today && Math.abs(scrolledX) <= getResources().getDimension(R.dimen.event_width) / 2.0f ? View.VISIBLE : View.GONE;
        this.verticalTimeLine.setVisibility(visibility);
        this.diamondTimeLine.setVisibility(visibility);
    }

    /**
     * Lists one date per day until the guide data runs out, then loads the first date; until a
     * date exists, only the loader and player show.
     */
    public final void loadDateFilters() {
        EpgFragment.dateFilterAdapter = new RecyclerAdapter(this.mainActivity);
        this.epgLoaderView.setVisibility(View.VISIBLE);
        this.playerLayout.setVisibility(View.VISIBLE);
        this.epgLayout.setVisibility(View.GONE);
        final Calendar currentHashCode = Calendar.getInstance();
        currentHashCode.setTime(currentHashCode.getTime());
        final int minute = currentHashCode.get(Calendar.MINUTE);
        // Rounds down to the half hour, and an exact :30 falls to :00, so 10:45 becomes 10:30 and
        // 10:30 becomes 10:00.
        if (minute > 30) {
            currentHashCode.set(Calendar.MINUTE, 30);
        } else {
            currentHashCode.set(Calendar.MINUTE, 0);
        }
        currentHashCode.set(Calendar.SECOND, 0);
        currentHashCode.set(Calendar.MILLISECOND, 0);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM", Locale.ENGLISH);
        // A day is listed only if its following midnight is not later than this value.
        final long entriesMaxTime = (Long) CoroutineUtils.collectFlow((AppDatabase) AppDataManager.database.getEntries().db, true, false, new DatabaseQueryFunction(10));
        // One entry per day, up to a week, as long as guide data reaches the end of that day
        for (int i = 1; i <= 7; i++) {
            final Calendar nextTime = Calendar.getInstance();
            // The day ends at the next midnight; currentHashCode already has seconds and
            // milliseconds set to zero, so the copy does too.
            nextTime.setTimeInMillis(currentHashCode.getTimeInMillis());
            nextTime.add(Calendar.DATE, 1);
            nextTime.set(Calendar.HOUR_OF_DAY, 0);
            nextTime.set(Calendar.MINUTE, 0);
            nextTime.set(Calendar.SECOND, 0);
            // Stops at the first day whose end is past the data, so no later day is checked.
            if (nextTime.getTimeInMillis() > entriesMaxTime) {
                break;
            }
            if (i == 1) {
                // Example at 10:45: TODAY runs from 10:30 to midnight, TOMORROW covers the next
                // full day, and later days are labelled "dd MMM". Only the first entry is passed
                // true.
                EpgFragment.dateFilterAdapter.addTimebarItem(true, "TODAY", currentHashCode.getTimeInMillis(), nextTime.getTimeInMillis());
            } else if (i == 2) {
                EpgFragment.dateFilterAdapter.addTimebarItem(false, "TOMORROW", currentHashCode.getTimeInMillis(), nextTime.getTimeInMillis());
            } else {
                EpgFragment.dateFilterAdapter.addTimebarItem(false, dateFormat.format(currentHashCode.getTime()), currentHashCode.getTimeInMillis(), nextTime.getTimeInMillis());
            }
            // After the first entry, each start moves to midnight of the next day.
            currentHashCode.set(Calendar.HOUR_OF_DAY, 0);
            currentHashCode.set(Calendar.MINUTE, 0);
            currentHashCode.set(Calendar.SECOND, 0);
            currentHashCode.add(Calendar.DATE, 1);
        }
        // Gives the adapter a reference to this fragment.
        dateFilterAdapter.model = this;
        this.dateFilterRecycler.setAdapter(dateFilterAdapter);
        if (((ArrayList<?>)dateFilterAdapter.items).size() > 0) {
            this.epgLayout.setVisibility(View.VISIBLE);
            this.epgLoaderView.setVisibility(View.GONE);
            this.playerLayout.setVisibility(View.VISIBLE);
            // Loads today's range by default.
            final DateRange nextHashCode = (DateRange)((ArrayList<?>)dateFilterAdapter.items).get(0);
            loadTimeSlots(nextHashCode.start, nextHashCode.end);
        }
    }

    public final void startPlayer(final boolean restoreState) {
        this.mainActivity.getWindow().addFlags(128);
        // The manager receives this fragment, the player view and the shared cast context.
        this.playerManager = new EpgPlayerManager(this.mainActivity, new PolymorphicHolder(this, 0), this.playerView, MasterActivity.mCastContext);
        // The player is built at once, but the task that uses it runs one second later, in place
        // of one still pending.
        playerStartHandler.removeCallbacksAndMessages(null);
        // restoreState is passed on to the delayed task; onResume and resumePlayer pass true,
        // showChannelEvent passes false.
        playerStartHandler.postDelayed(new AccountSearchTask(this, restoreState, 1), 1000L);
    }

    public final void loadTimeSlots(final long startTime, final long endTime) {
        // Clears the guide state and the static adapter state shared with ChannelAdapter and
        // ProgramGuideAdapter before building the new day.
        this.timeSlots.clear();
        EpgFragment.firstEventTime = 0L;
        ChannelAdapter.pendingCount = 0;
        ChannelAdapter.attachedViews.clear();
        ChannelAdapter.boundPositions.clear();
        ProgramGuideAdapter.autoClickDone = false;
        try {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(startTime);
            Calendar mCalendarToTime = Calendar.getInstance();
            mCalendarToTime.setTimeInMillis(endTime);
            SimpleDateFormat mtimeFormat = new SimpleDateFormat("hh:mma", Locale.ENGLISH);
            EpgFragment.lastEventTime = mCalendarToTime.getTimeInMillis();
            // Adds a label every 30 minutes while the end is still ahead: 10:30 to midnight gives
            // 27 labels, "10:30AM" to "11:30PM". If the end is not after the start, no slot is
            // added and firstEventTime stays 0.
            while (mCalendarToTime.after(mCalendar)) {
                this.timeSlots.add(mtimeFormat.format(mCalendar.getTime()));
                if (EpgFragment.firstEventTime == 0L) {
                    this.timeSlots.size();
                    // The first slot's time, which equals startTime, becomes the guide's time
                    // origin.
                    EpgFragment.firstEventTime = mCalendar.getTimeInMillis();
                }
                mCalendar.add(Calendar.MINUTE, 30);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        this.baseTimeMillis = EpgFragment.firstEventTime;
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(this.baseTimeMillis);
        if (currentTime.get(Calendar.MINUTE) >= 30) {
            currentTime.add(Calendar.HOUR_OF_DAY, 1);
            currentTime.set(Calendar.MINUTE, 1);
        } else {
            currentTime.set(Calendar.MINUTE, 31);
        }
        // A new time bar adapter is built for every day that is loaded.
        final RecyclerView.Adapter adapterTimebar = new com.welvetro.mobile.adapter.TimebarAdapter(this.mainActivity, this.timeSlots);
        this.timeBarRecycler.setAdapter(adapterTimebar);
        adapterTimebar.notifyDataSetChanged();
        // Clears the guide's focused row before the rows are rebuilt.
        ProgramGuideAdapter.focusedViewId = -1;
        ProgramGuideAdapter.focusedView = null;
        final ExecutorService epgExecutor = Executors.newSingleThreadExecutor();
        // shutdown lets the submitted task finish but stops the executor from accepting more work.
        epgExecutor.execute(new EpgUpdateTask(this, 0));
        epgExecutor.shutdown();
        final Format simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        // The time line is only shown and refreshed when today is selected
        if (simpleDateFormat.format(startTime).equals(simpleDateFormat.format(Calendar.getInstance().getTimeInMillis()))) {
            // Pending callbacks are removed before posting, so only one refresh chain runs.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.mainHandler.post(this.refreshTask);
        } else {
            // On any other day the refresh stops and the now-line is hidden.
            this.mainHandler.removeCallbacksAndMessages(null);
            this.verticalTimeLine.setVisibility(View.GONE);
            this.diamondTimeLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Also clears the shared adapter state that loadTimeSlots clears, so a later guide starts
        // from empty lists.
        releasePlayer();
        ChannelAdapter.pendingCount = 0;
        ChannelAdapter.attachedViews.clear();
        ChannelAdapter.boundPositions.clear();
        ProgramGuideAdapter.autoClickDone = false;
        this.mainActivity.getWindow().clearFlags(128);
        if (this.mainHandler != null)
            this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.mainActivity.getWindow().clearFlags(128);
        // Releases rather than pauses, so playerManager is null afterwards; releasePlayer leaves
        // playerState at "paused", which lets onResume start the player again.
        releasePlayer();
        if (this.mainHandler != null)
            this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final DateFormat dateTimeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mma", Locale.ENGLISH);
        final long currentTime = Calendar.getInstance().getTimeInMillis();
        if (this.timeSlots.size() > 0) {
            long firstSlotTime = EpgFragment.firstEventTime;
            try {
                // Rebuilds the first slot's time from the date of firstEventTime and the first
                // label; if parsing fails, firstEventTime itself is used.
                firstSlotTime = dateTimeFormat.parse(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(EpgFragment.firstEventTime) + " "
                        + this.timeSlots.get(0)).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Rebuild the guide once its first time slot is more than half an hour old
            if ((int) ((currentTime - firstSlotTime) / 1000L / 60L) > 31) {
                resetEpg();
            }
        }
        MediaLog.log("playerState=" + EpgFragment.playerState);
        // Restarts only when the player was paused or released and this fragment is still the
        // current one.
        if (EpgFragment.playerState.equals("paused") && this.mainActivity.getCurrentFragment() instanceof EpgFragment) {
            setFocusOnEpg();
            this.playerLayout.setVisibility(View.VISIBLE);
            this.notSubscribedView.setVisibility(View.GONE);
            // An unsubscribed playing channel gets the notice instead of a player.
            if (EpgFragment.playingChannel != null && !EpgFragment.playingChannel.subscribed) {
                releasePlayer();
                this.notSubscribedView.setVisibility(View.VISIBLE);
                return;
            }
            startPlayer(true);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.mainActivity.getWindow().clearFlags(128);
        this.mainActivity.setLoadingVisibility(View.GONE);
        try {
            this.mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that case is caught and reported here.
        try {
            this.mainActivity.unregisterReceiver(this.refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * Unlike releasePlayer, this keeps the manager so resumePlayer can continue the same player.
     */
    public final void pausePlayer() {
        EpgFragment.playerState = "paused";
        if (this.playerManager != null) {
            this.playerManager.pause();
            this.playerLayout.setVisibility(View.GONE);
        } else {
            this.playerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Can be called repeatedly: once the manager is null, the check skips release.
     */
    public final void releasePlayer() {
        EpgFragment.playerState = "paused";
        MediaLog.log("releasePlayerManager()-> " + this.playerManager);
        if (this.playerManager != null)
            this.playerManager.release();
        this.playerManager = null;
    }

    /**
     * Continues an existing player; without one it repeats onResume's subscription check and then
     * builds a new player.
     */
    public final void resumePlayer() {
        this.playerLayout.setVisibility(View.VISIBLE);
        if (this.playerManager != null) {
            this.playerManager.currentPlayer.play();
            EpgFragment.playerState = "resumed";
        } else {
            this.notSubscribedView.setVisibility(View.GONE);
            if (EpgFragment.playingChannel != null && !EpgFragment.playingChannel.subscribed) {
                releasePlayer();
                this.notSubscribedView.setVisibility(View.VISIBLE);
                return;
            }
            startPlayer(true);
        }
    }

    /**
     * Clearing the recycled view pool before notifyDataSetChanged makes every row bind again, and
     * the update task runs a second later. The flag is set even when there is no focused channel.
     */
    public final void setFocusOnEpg() {
        if (!this.focusOnEpg) {
            MediaLog.log("setFocusOnEPG = focus not set" + this.focusOnEpg);
            this.focusOnEpg = true;
            if (EpgFragment.focusedChannel != null) {
                if (this.epgGuideAdapter != null) {
                    EpgFragment.epgGuideRecycler.getRecycledViewPool().clear();
                    this.epgGuideAdapter.notifyDataSetChanged();
                }
                epgGuideRecycler.postDelayed(new EpgUpdateTask(this, 1), 1000L);
            }
        } else {
            MediaLog.log("setFocusOnEPG = focus already set" + this.focusOnEpg);
        }
    }

    /**
     * Rebuilds the guide from the current time: loadDateFilters recreates the dates and loads the
     * first day, and the visible rows are then redrawn.
     */
    public final void resetEpg() {
        EpgFragment.firstEventTime = 0L;
        this.timeSlots.clear();
        this.timeBarRecycler.setAdapter(null);
        ProgramGuideAdapter.autoClickDone = false;
        ProgramGuideAdapter.focusedViewId = -1;
        loadDateFilters();
        ChannelAdapter.attachedViews.clear();
        for (int index = 0; index < EpgFragment.epgGuideRecycler.getChildCount(); index++) {
            final View view = EpgFragment.epgGuideRecycler.getChildAt(index);
            // Rows carry their adapter position as an Integer tag; untagged rows are left alone.
            if (view.getTag() != null) {
                int position = (int) view.getTag();
                this.epgGuideAdapter.notifyItemChanged(position);
            }
        }
        final Resources resources = MyApplication.app.getResources();
        final int diamondRadiusPx = (int) resources.getDimension(R.dimen.timeline_diamond_size);
        // Moves the now-line back to the start of the rows: vertical line at channel_width,
        // diamond centered on it, horizontal line zero width.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.verticalTimeLine.getLayoutParams();
        lp.setMargins((int) resources.getDimension(R.dimen.channel_width), lp.topMargin, lp.rightMargin, lp.bottomMargin);
        this.verticalTimeLine.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) this.diamondTimeLine.getLayoutParams();
        lp.setMargins((int) resources.getDimension(R.dimen.channel_width) - (diamondRadiusPx / 2), lp.topMargin, lp.rightMargin, lp.bottomMargin);
        this.diamondTimeLine.setLayoutParams(lp);
        lp = (RelativeLayout.LayoutParams) this.horizontalTimeLine.getLayoutParams();
        lp.width = 0;
        lp.setMargins((int) resources.getDimension(R.dimen.channel_width), lp.topMargin, (int) diamondRadiusPx, lp.bottomMargin);
        this.horizontalTimeLine.setLayoutParams(lp);
        // The delayed task runs two seconds after the reset.
        new Handler().postDelayed(new DelayedTask(2), 2000L);
    }

    /**
     * Returns the index of the first entry with the same channelId. It returns 0 when there is no
     * match or when an exception is thrown, for example on a null list, so 0 cannot tell "first"
     * from "missing".
     */
    public static int findChannelIndex(final ArrayList<ChannelMaster> list, final ChannelMaster channel) {
        try {
            for (int index = 0; index < list.size(); index++) {
                if (list.get(index).channelId == channel.channelId)
                    return index;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
        return 0;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.exofullscreen) {
            // Needs an event that has not ended and a playing channel. The preview is released
            // before the broadcast, which uses the pause action this fragment's receiver also
            // listens for and is limited to this package; the event and channel go to
            // PlayerActivity as extras.
            if (this.currentEvent != null && EpgFragment.playingChannel != null) {
                releasePlayer();
                this.mainActivity.sendBroadcast(new Intent("com.welvetro.mobile.pausePlayer").setPackage(this.mainActivity.getPackageName()));
                final Intent intent = new Intent(getActivity(), PlayerActivity.class);
                intent.putExtra("EVENT", this.currentEvent);
                intent.putExtra("CHANNEL", EpgFragment.playingChannel);
                this.focusOnEpg = false;
                startActivity(intent);
            }
        } else if (view.getId() == R.id.btnExpand) {
            if (this.playerLayout != null) {
                if (this.playerLayout.isShown()) {
                    this.loadingLayout.setVisibility(View.GONE);
                    this.mainActivity.findViewById(R.id.layMediaRoute).setVisibility(View.GONE);
                    this.mainActivity.findViewById(R.id.exofullscreen).setVisibility(View.GONE);
                    pausePlayer();
                    EpgFragment.playerState = "paused";
                    this.mainActivity.getWindow().clearFlags(128);
                } else {
                    this.loadingLayout.setVisibility(View.GONE);
                    this.playerLayout.setVisibility(View.VISIBLE);
                    this.mainActivity.findViewById(R.id.layMediaRoute).setVisibility(View.VISIBLE);
                    this.mainActivity.findViewById(R.id.exofullscreen).setVisibility(View.VISIBLE);
                    resumePlayer();
                    // Set here as well because resumePlayer sets "resumed" only when a player
                    // already exists, not when it starts a new one.
                    EpgFragment.playerState = "resumed";
                    this.mainActivity.getWindow().addFlags(128);
                }
            }
        }
    }

    /**
     * A field initializer, so it exists before any method runs; loadTimeSlots posts it to
     * mainHandler when today is selected.
     */
    public final DispatchRunnable refreshTask = new DispatchRunnable(this, 15);

}
