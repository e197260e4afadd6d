/*
 * Builds a program-guide grid in which each channel row shows a logo and name and holds a
 * horizontal RecyclerView of that channel's programs. Horizontal scrolling of any attached row is
 * copied to every other attached row and to the shared time bar. The static attachedViews,
 * boundPositions, pendingCount and sharedRecyclerView are shared by all adapter instances.
 * Attaching a row first moves it by pendingCount and then registers its scroll listener, and
 * detaching unregisters it. Binding fills the row's program list on a worker thread, padding gaps
 * with one-hour placeholder events, and swaps the list in on the main thread.
 */
package com.welvetro.mobile.adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.database.DbManager;
import com.welvetro.mobile.database.EventMaster;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppDataManager;
import unnamed.ChannelMaster;
import unnamed.EpgFragment;
import unnamed.EpgListener;
import unnamed.ProgramEvent;
import unnamed.ProgramGuideAdapter;

public class ChannelAdapter extends RecyclerView.Adapter {
    /**
     * Rows that currently have a SyncOnScrollListener and take part in synced scrolling. A row is
     * added in the runnable posted by onViewAttachedToWindow and removed in
     * onViewDetachedFromWindow.
     */
    public static final List<RecyclerView> attachedViews = new ArrayList<>();
    /**
     * Each bind appends its position, so a position can appear more than once if it is rebound.
     * Each recycle removes one occurrence.
     */
    public static final List<Integer> boundPositions = new ArrayList<>();
    /**
     * pendingCount is the summed horizontal scroll of the synced rows, in pixels.
     */
    public static int scroll_offset = 0, pendingCount = 0; //horizontal scroll offset
    /**
     * Overwritten on every bind, so it only ever refers to the most recently bound holder.
     */
    private ChannelAdapter.ChannelViewHolder viewHolders;
    /**
     * Time bar scrolled by the same dx as the rows in SyncOnScrollListener. It is static, so a new
     * adapter replaces it for all instances.
     */
    public static RecyclerView sharedRecyclerView;
    private final MainActivity context;
    /**
     * One pool shared by every channel row, so program item views can be reused across channels.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private final List<ChannelMaster> mItem;
    public EpgListener clickListener = null;
    /**
     * True while scrollAll runs. scrollBy on the other rows fires their onScrolled synchronously,
     * and the flag stops those rows from sending the same dx back out again.
     */
    private boolean isProgrammaticallyScrolling = false;
    /**
     * Only set and read through the two isScrolling methods. Nothing else in this class uses it.
     */
    private boolean scrolling = false;

    public ChannelAdapter(MainActivity context, List<ChannelMaster> item, RecyclerView mtimeline) {
        this.context = context;
        this.mItem = item;
        // The static timeline is captured before it is overwritten, so the touch listener is only
        // added when the timeline actually changes. Recreating the adapter with the same timeline
        // does not stack listeners.
        RecyclerView previousTimeline = sharedRecyclerView;
        this.sharedRecyclerView = mtimeline;
        // Returning true claims every touch on the time bar, so the user cannot scroll it
        // directly; it only moves through the sharedRecyclerView.scrollBy call in SyncOnScrollListener,
        // which keeps it matched to the rows.
        if (previousTimeline != mtimeline)
        this.sharedRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {

            }
        });
    }

    /**
     * Builds a placeholder event that starts at the top of the hour containing startTime and ends
     * one hour later. Its duration holds only the minutes left in that hour. For example,
     * startTime 14:25:00.000 gives adjTime of minus 25 minutes, a duration of 60 − 25 = 35, a
     * start of 14:00 and an end of 15:00.
     */
    public static EventMaster createDummyEvent(ChannelMaster channelMaster, long startTime) {

        EventMaster dummyEvent = new ProgramEvent();
        dummyEvent.setChannelNumber(channelMaster.channelNumber);
        dummyEvent.setTitle(generateDummyEventTitle(channelMaster));
        dummyEvent.setDescription("No program found");
        dummyEvent.setDuration(60);
        dummyEvent.setEventStart(startTime);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Only the minute field is cleared, so any seconds and milliseconds in startTime carry
        // over into the aligned start.
        calendar.clear(Calendar.MINUTE);

        long adjTime = calendar.getTimeInMillis() - startTime;
        int minutes = (int) TimeUnit.MINUTES.convert(Math.abs(adjTime), TimeUnit.MILLISECONDS);

        dummyEvent.setDuration(dummyEvent.getDuration() - minutes);
        dummyEvent.setEventStart(calendar.getTimeInMillis());
        calendar.add(Calendar.MINUTE, 60);
        dummyEvent.setEventEnd(calendar.getTimeInMillis());
        // Uses the device's default locale and time zone for the start and end strings.
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

        dummyEvent.setProgramstart(sdf.format(dummyEvent.getEventStart()));
        dummyEvent.setProgramend(sdf.format(dummyEvent.getEventEnd()));

        dummyEvent.setPoster("");

        dummyEvent.setShortname("");
        dummyEvent.setScheduled(false);
        dummyEvent.setEventId(-1);
        dummyEvent.setEvent_rating("");
        dummyEvent.setYear("");
        dummyEvent.setEvent_credits("[]");

        Log.d("ChannelAdapter", "createDummyEvent: " + dummyEvent.getProgramstart() + " Channel:" + dummyEvent.getChannelNumber());

        return dummyEvent;
    }

    /**
     * The title is the channel name followed by " Programming".
     */
    public static String generateDummyEventTitle(ChannelMaster channelMaster) {
        String providerName = channelMaster.channelName + " " + "Programming";
        return providerName;
    }

    public List<ChannelMaster> getmItem() {
        return mItem;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final ChannelAdapter.ChannelViewHolder viewHolders = (ChannelAdapter.ChannelViewHolder) holder;
        Log.e("FullScreenScrolling", "onViewAttachedToWindow: " + getItem(viewHolders.position).channelNumber + " -->" + viewHolders.channelProgram);
        // Prevents a second listener and a duplicate list entry for a row that is already
        // registered.
        if (!attachedViews.contains(viewHolders.channelProgram)) {
            viewHolders.channelProgram.post(new Runnable() {
                @Override
                public void run() {
                    Log.e("FullScreenScrolling", "onViewAttachedToWindow: added -->" + pendingCount + "  " + viewHolders.channelProgram);
                    if (pendingCount != 0)
                        viewHolders.channelProgram.scrollBy(pendingCount, 0);
                    viewHolders.channelProgram.addOnScrollListener(new ChannelAdapter.SyncOnScrollListener());
                    attachedViews.add(viewHolders.channelProgram);
                }
            });

        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ChannelAdapter.ChannelViewHolder viewHolder = (ChannelAdapter.ChannelViewHolder) holder;
        // Kept as a boxed Integer so List.remove(Object) removes this value. An int would call
        // remove(int) and remove by index instead.
        Integer position = viewHolder.position;
        Log.e("FullScreenScrolling", "onViewRecycled: position =" + position);
        boundPositions.remove(position);

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ChannelAdapter.ChannelViewHolder viewHolder = (ChannelAdapter.ChannelViewHolder) holder;
        Log.d("FullScreenScrolling", "onViewDetachedFromWindow: " + getItem(viewHolder.position).channelNumber);
        // Removing the listener stops an off-screen row from driving the visible rows.
        viewHolder.channelProgram.clearOnScrollListeners();
        // The row is reset to the start because reattaching scrolls it by the full
        // pendingCount. Without the reset, a reattached row would land past the other
        // rows.
        viewHolder.channelProgram.scrollToPosition(0);
        attachedViews.remove(viewHolder.channelProgram);

    }

    private ChannelMaster getItem(int position) {
        return mItem.get(position);
    }

    public void isScrolling(boolean scroll) {
        this.scrolling = scroll;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder uses the same layout. Row uniqueness comes from getItemViewType, not from
        // the layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_guide_channel_item, parent, false);
        return new ChannelAdapter.ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int index) {

        if (mItem.isEmpty() || mItem == null) {
            return;
        }

        viewHolders = (ChannelAdapter.ChannelViewHolder) holder;
        viewHolders.position = index;
        ChannelAdapter.boundPositions.add(index);
        viewHolders.channelProgram.setRecycledViewPool(recycledViewPool);
        viewHolders.channelProgram.setItemViewCacheSize(5);

        final ChannelMaster channelMaster = mItem.get(index);
        // Gives each row a distinct view id spaced 20000 apart; index 3, for example, gets 60000.
        int channelID = getDynamicId(index);
        viewHolders.channelProgram.setId(channelID);

        // Populate the view holder with required data.
        ((ChannelAdapter.ChannelViewHolder) viewHolders).itemView.setTag(index);
        viewHolders.channelName.setText(channelMaster.channelNumber + " " + channelMaster.channelName);
        viewHolders.channelContainer.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.channel_width);
        viewHolders.channelContainer.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.event_height);

        // Any exception while styling is only printed, so binding continues with the default look.
        try {
            StyleModel styleModel = MyApplication.getStyleModel();

            if (styleModel != null) {
                StyleProgramguide programguide = styleModel.getProgramguide();
                if (programguide != null) {
                    // The app style is used only for a channel that is both listed in
                    // mAppChannelID and subscribed. Every other channel gets the normal channel
                    // style.
                    if (MyApplication.mAppChannelID.contains(String.valueOf(channelMaster.channelId)) && channelMaster.subscribed) {
                        context.getChannelAppStyle(viewHolders.channelContainer, programguide);
                    } else
                        context.getChannelStyle(viewHolders.channelContainer, programguide);
                    context.getCustomFont(viewHolders.channelName, programguide.getChannelFontFamily());
                    context.getCustomFontSize(viewHolders.channelName, programguide.getChannelMobileFontSize());

                    // On tablets the tablet font size is applied after the mobile size and
                    // overrides it.
                    if (context.isTabletDevice) {
                        context.getCustomFontSize(viewHolders.channelName, programguide.getChannelTabletFontSize());
                    }
                    context.getCustomFontColor(viewHolders.channelName, programguide.getChannelTextColor());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Icon paths that are not absolute http or https URLs are treated as relative and get a
        // fixed server base prepended.
        boolean isValidUrl = (channelMaster.iconUrl.startsWith("http://") || channelMaster.iconUrl.startsWith("https://")) ? true : false;

        // Skips Glide's memory cache but keeps both source and transformed images on disk. The
        // same drawable is shown while loading and on error.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_action_bird)
                .error(R.drawable.ic_action_bird);

        String imageUrl = channelMaster.iconUrl;
        if (!isValidUrl) {
            imageUrl = "https://control.example" + channelMaster.iconUrl;
        }
        else{
            imageUrl=channelMaster.iconUrl;
        }

        Glide.with(MyApplication.sContext)
                .load(imageUrl)
                .apply(options).transition(GenericTransitionOptions.with(R.anim.fade_in))
                .into(viewHolders.channelLogo);
        // The row adapter starts with the channel's previously filled extras, so the row shows
        // data until the worker thread swaps in a fresh list.
        ProgramGuideAdapter mChannelProgramAdapter = new ProgramGuideAdapter(
                context, mItem.get(index), channelMaster.extras, index);

        // The listener is copied at bind time, so a later setChannelListener call only reaches
        // rows bound after it.
        mChannelProgramAdapter.listener = clickListener;
        viewHolders.channelProgram.setAdapter(mChannelProgramAdapter);

        mChannelProgramAdapter.notifyDataSetChanged();

        viewHolders.channelProgram.setRecycledViewPool(recycledViewPool);

        viewHolders.channelProgram.setItemViewCacheSize(6);

        viewHolders.channelProgram.setTag(index);
        // The logo's tag holds this row's RecyclerView, so the click handler reaches the right
        // adapter even after the holder is rebound.
        viewHolders.channelLogo.setTag(viewHolders.channelProgram);

        viewHolders.channelLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Searches linearly for the first item whose start and end bracket the current
                // time. nextPos is incremented after each check, so a match at item 2 ends the
                // loop with nextPos 3 and is clicked at nextPos − 1 = 2.
                ProgramGuideAdapter programAdapter = (ProgramGuideAdapter) ((RecyclerView) view.getTag()).getAdapter();
                int nextPos = 0;
                boolean isContainsEvent = false;
                // find the event airing now and open it
                while (!isContainsEvent && nextPos < programAdapter.items.size()) {
                    EventMaster eventsMaster = (EventMaster) programAdapter.items.get(nextPos);
                    isContainsEvent = MasterActivity.isNowInBetween(eventsMaster.getEventStart(), eventsMaster.getEventEnd(), Calendar.getInstance().getTimeInMillis());
                    nextPos++;
                }
                if (isContainsEvent) {
                    // Returns null when the matching item is not laid out, in which case the click
                    // does nothing.
                    RecyclerView.ViewHolder current = ((RecyclerView) view.getTag()).findViewHolderForAdapterPosition(nextPos - 1);
                    if (current != null)
                        current.itemView.performClick();
                }
            }
        });
        // This fills the window from DbManager.getStartTime to getEndTime with database events and
        // puts one-hour filler events into the gaps. The result replaces the channel's program
        // list and, on the main thread, the row adapter's data.
        new Thread(() -> {
            List<EventMaster> mProgramList = new ArrayList<>();
            Calendar filledUntil = Calendar.getInstance();
            filledUntil.setTimeInMillis(EpgFragment.firstEventTime);
            // The fill window runs from DbManager.getStartTime to getEndTime, both derived from
            // EpgFragment.firstEventTime.
            long compareDate = DbManager.getEndTime(EpgFragment.firstEventTime), startTime = DbManager.getStartTime(EpgFragment.firstEventTime);

            List<EventMaster> mTestEvents = new ArrayList<>();

            mTestEvents.addAll(AppDataManager.getEvents(channelMaster.channelId, startTime));

            EventMaster event;
            int i = 0;
            EventMaster programme = null;
            // Each pass moves filledUntil forward. When events run out, i stops growing and
            // programme keeps the last event, so programme is null only when the channel returned
            // no events at all.
            while (filledUntil.getTimeInMillis() < compareDate) {

                if (i < mTestEvents.size()) {
                    programme = mTestEvents.get(i);
                    i++;
                }
                if (programme == null) {
                    // there are no more programs, so we get a dummy programme
                    event = createDummyEvent(channelMaster, filledUntil.getTimeInMillis());
                    mProgramList.add(event);
                    filledUntil.setTimeInMillis(event.getEventEnd());
                } else {
                    /* skip the events that ended before we got here */
                    while (programme.getEventEnd() <= filledUntil.getTimeInMillis()) {
                        if (i < mTestEvents.size()) {
                            programme = mTestEvents.get(i);
                            i++;
                        }
                        if (i >= mTestEvents.size()) {
                            break; /* gave up, no more events left */
                        }
                    }
                    // Tests, through MasterActivity.isNowInBetween, whether this event covers the
                    // current fill point.
                    boolean ishighlighted = MasterActivity.isNowInBetween(programme.getEventStart(), programme.getEventEnd(), filledUntil.getTimeInMillis());
                    if (ishighlighted) {
                        long mTime = Calendar.getInstance().getTimeInMillis();
                        // Once the current time is past firstEventTime, the duration is clipped to
                        // start at firstEventTime unless the event starts later. With
                        // firstEventTime at 14:00, an event from 13:30 to 15:00 gets 60 minutes
                        // and one from 14:30 to 15:00 gets 30.
                        if (mTime > EpgFragment.firstEventTime) {
                            long duration = programme.getEventEnd() - EpgFragment.firstEventTime;
                            if (programme.getEventStart() > EpgFragment.firstEventTime)
                                duration = programme.getEventEnd() - programme.getEventStart();
                            // Events with less than one minute inside the window are dropped, but
                            // filledUntil still moves to their end.
                            if (duration < 60 * 1000) {
                                filledUntil.setTimeInMillis(programme.getEventEnd());
                                continue;
                            }
                            programme.setDuration((int) (duration / 60000));
                        } else {
                            int newDurationMinutes = (int) (Math.abs(programme.getEventEnd() - programme.getEventStart()) / 60000);
                            programme.setDuration(newDurationMinutes);
                        }
                        // Cuts off the part past lastEventTime. An event ending at 23:30 with
                        // lastEventTime at 23:00 loses 30 minutes.
                        if (programme.getEventEnd() >= new Date(EpgFragment.lastEventTime).getTime()) {
                            int newDurationMinutes = (int) (Math.abs(programme.getEventEnd() - new Date(EpgFragment.lastEventTime).getTime()) / 60000);
                            programme.setDuration(programme.getDuration() - newDurationMinutes);
                        }
                        // An event starting at or after lastEventTime ends the fill without being
                        // added.
                        if (programme.getEventStart() >= new Date(EpgFragment.lastEventTime).getTime())
                            break;
                        mProgramList.add(programme);
                        filledUntil.setTimeInMillis(programme.getEventEnd());
                    } else {
                        // no program covers this time, so we use a dummy programme
                        event = createDummyEvent(channelMaster, filledUntil.getTimeInMillis());
                        mProgramList.add(event);
                        filledUntil.setTimeInMillis(event.getEventEnd());
                    }

                }
            }
            ;
            // Writes the filled list back into the channel and the item list, so later binds of
            // this position start with it.
            channelMaster.extras = (ArrayList) mProgramList;
            mItem.set(index, channelMaster);
            // Adapter data is swapped and notified on the main looper because RecyclerView must be
            // updated on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                mChannelProgramAdapter.items = mProgramList;
                mChannelProgramAdapter.notifyDataSetChanged();
            });
        }).start();

    }

    /**
     * Applies dx to every attached row except the source row and keeps the running total. For
     * example, a drag of dx 120 with pendingCount at 300 scrolls the others by 120, sets
     * pendingCount to 420 and sends 420 to updateTimeline.
     */
    private void scrollAll(RecyclerView horizontalGridViewExclude, int dx, int dy) {

        for (RecyclerView horizontalGridView : ChannelAdapter.attachedViews) {
            if (horizontalGridView != null && !horizontalGridView.equals(horizontalGridViewExclude)) {
                horizontalGridView.scrollBy(dx, dy);
            }
        }
        pendingCount += dx;
        // Only positive totals are reported. The listener must already be set before any row is
        // scrolled.
        if (pendingCount > 0)
            clickListener.updateTimeline(pendingCount);
    }


    /**
     * One instance is added per attached row. Each one sends its row's user-driven scroll to the
     * rest of the grid.
     */
    private class SyncOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

            if (!isProgrammaticallyScrolling) {
                // The Handler uses the calling thread's looper, so the sync runs just after this
                // scroll callback instead of inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        isProgrammaticallyScrolling = true;
                        scrollAll(recyclerView, dx, dy);
                        sharedRecyclerView.scrollBy(dx, dy);
                        isProgrammaticallyScrolling = false;
                    }
                });
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only logs the idle state. No offset is corrected here.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.e("FullScreenScrolling", " IDLE " + recyclerView + " scroll_timebaroffset=" + pendingCount + " scroll_offset=" + scroll_offset);
            }


        }
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    public void setChannelListener(EpgListener mlistener) {
        clickListener = mlistener;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives every position its own view type, so a holder is only reused for the same channel
        // position.
        return position;
    }

    private int getDynamicId(int position) {
        return position * 20000;
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout channelContainer;
        protected ImageView channelLogo;
        protected TextView channelName;
        protected RecyclerView channelProgram;
        /**
         * Set on every bind and used by the attach, detach and recycle callbacks instead of the
         * holder's adapter position.
         */
        int position;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            channelContainer = itemView.findViewById(R.id.channelContainer);
            channelLogo = itemView.findViewById(R.id.txtChannelLogo);
            channelName = itemView.findViewById(R.id.txtChannelName);
            channelProgram = itemView.findViewById(R.id.channelProgram);
            // Each row gets its horizontal layout manager once, when the holder is created, not on
            // every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            channelProgram.setLayoutManager(linearLayoutManager);
        }
    }

}
