package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The guide's channel rows (tv_guide_channel_item): logo and name, and a horizontal row of the
 * channel's programs (ProgramGuideAdapter) from the guide's first slot to its end, with
 * "<channel> Programming" fillers where no program is stored. The program rows scroll together
 * with each other and with the time bar. The live player uses its placeholder programme for a
 * channel with no guide data (as adapter/ChannelAdapter.createDummyEvent does for the older guide).
 */
public final class ChannelGuideAdapter extends RecyclerView.Adapter {
    /** The program rows attached now; a scroll of one moves all of them. */
    public static final List<RecyclerView> attachedViews = new ArrayList<>();
    public static final List<Integer> boundPositions = new ArrayList<>();
    /** The summed horizontal scroll of the rows, in pixels; a row attached later catches up by it. */
    public static int pendingCount = 0;
    /** The time bar that follows the rows. */
    public static Object sharedRecyclerView;

    public final MainActivity activity;
    public final ArrayList<ChannelMaster> items;
    public EpgListener clickListener;
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    private boolean syncing = false;

    public ChannelGuideAdapter(MainActivity activity, ArrayList<ChannelMaster> items, RecyclerView timeBar) {
        this.activity = activity;
        this.items = items;
        sharedRecyclerView = timeBar;
        // The time bar takes no touches of its own; it only follows the rows.
        timeBar.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tv_guide_channel_item, parent, false);
        ChannelRowViewHolder holder = new ChannelRowViewHolder(view);
        holder.logoView = view.findViewById(R.id.txtChannelLogo);
        holder.titleView = view.findViewById(R.id.txtChannelName);
        holder.recyclerView = view.findViewById(R.id.channelProgram);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        if (items.isEmpty()) {
            return;
        }
        ChannelRowViewHolder holder = (ChannelRowViewHolder) viewHolder;
        final ChannelMaster channel = items.get(index);
        boundPositions.add(index);
        holder.itemView.setTag(index);
        final RecyclerView row = holder.recyclerView;
        row.setRecycledViewPool(recycledViewPool);
        row.setItemViewCacheSize(6);
        // Row n's program list has the id n * 20000 (DelayedTask finds it by that id).
        row.setId(index * 20000);
        row.setTag(index);
        holder.titleView.setText(channel.channelNumber + " " + channel.channelName);
        LinearLayout container = holder.itemView.findViewById(R.id.channelContainer);
        container.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen.channel_width);
        container.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.event_height);
        try {
            StyleModel styleModel = MyApplication.styleModel;
            if (styleModel != null && styleModel.getProgramguide() != null) {
                StyleProgramguide style = styleModel.getProgramguide();
                if (MyApplication.epgMapIds.contains(String.valueOf(channel.epgMapId)) && channel.subscribed) {
                    activity.getChannelAppStyle(container, style);
                } else {
                    activity.getChannelStyle(container, style);
                }
                activity.getCustomFont(holder.titleView, style.getChannelFontFamily());
                activity.getCustomFontSize(holder.titleView, activity.isTabletDevice ? style.getChannelTabletFontSize() : style.getChannelMobileFontSize());
                activity.getCustomFontColor(holder.titleView, style.getChannelTextColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String logoUrl = channel.iconUrl.startsWith("http://") || channel.iconUrl.startsWith("https://") ? channel.iconUrl : activity.getChannelLogoUrl(channel);
        ImageLoader.load(activity, logoUrl, holder.logoView);

        final ProgramGuideAdapter programAdapter = new ProgramGuideAdapter(activity, channel, new ArrayList(), index);
        programAdapter.listener = clickListener;
        row.setAdapter(programAdapter);
        // The logo opens the program on air now.
        holder.logoView.setOnClickListener(view -> {
            long now = Calendar.getInstance().getTimeInMillis();
            for (int i = 0; i < programAdapter.items.size(); i++) {
                ProgramEvent event = (ProgramEvent) programAdapter.items.get(i);
                if (MasterActivity.isNowInBetween(event.startTime, event.endTime, now)) {
                    View cell = row.getLayoutManager().findViewByPosition(i);
                    if (cell != null) {
                        cell.performClick();
                    }
                    return;
                }
            }
        });
        final long from = EpgFragment.firstEventTime;
        final long to = EpgFragment.lastEventTime;
        new Thread(() -> {
            List<ProgramEvent> events = AppDataManager.getEvents(channel.channelId, from);
            final ArrayList<ProgramEvent> programs = fillRow(channel, events, from, to);
            new Handler(Looper.getMainLooper()).post(() -> {
                programAdapter.items = programs;
                programAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    /**
     * The programs from `from` to `to`: a program on air at a moment is shown from then to its end
     * (cut at `to`, left out when under a minute), and a gap is filled up to the next full hour or
     * the next program.
     */
    public static ArrayList<ProgramEvent> fillRow(ChannelMaster channel, List<ProgramEvent> events, long from, long to) {
        ArrayList<ProgramEvent> programs = new ArrayList<>();
        long cursor = from;
        int i = 0;
        while (cursor < to) {
            while (events != null && i < events.size() && events.get(i).endTime <= cursor) {
                i++;
            }
            ProgramEvent next = events != null && i < events.size() ? events.get(i) : null;
            if (next != null && next.startTime <= cursor) {
                long end = Math.min(next.endTime, to);
                next.duration = (int) ((end - Math.max(next.startTime, cursor)) / 60000L);
                if (next.duration > 0) {
                    programs.add(next);
                }
                cursor = next.endTime;
                i++;
            } else {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(cursor);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                long end = Math.min(calendar.getTimeInMillis(), to);
                if (next != null && next.startTime < end) {
                    end = next.startTime;
                }
                programs.add(createFiller(channel, cursor, end));
                cursor = end;
            }
        }
        return programs;
    }

    /** A program-less stretch of a channel: a placeholder programme from start to end. */
    public static ProgramEvent createFiller(ChannelMaster channel, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        ProgramEvent filler = createPlaceholderEvent(channel, start);
        filler.startTime = start;
        filler.endTime = end;
        filler.duration = (int) ((end - start) / 60000L);
        filler.programStart = format.format(start);
        filler.programEnd = format.format(end);
        return filler;
    }

    /**
     * A one-hour filler programme from minute zero of startTime's hour, titled "<channel name>
     * Programming", with event id -1 (no database row).
     */
    public static ProgramEvent createPlaceholderEvent(ChannelMaster channel, long startTime) {
        ProgramEvent event = new ProgramEvent();
        event.channelNumber = channel.channelNumber;
        event.channelId = channel.channelId;
        event.title = channel.channelName + " " + "Programming";
        event.description = "No program found";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.clear(Calendar.MINUTE);
        int minutes = (int) TimeUnit.MINUTES.convert(Math.abs(calendar.getTimeInMillis() - startTime), TimeUnit.MILLISECONDS);
        event.duration = 60 - minutes;
        event.startTime = calendar.getTimeInMillis();
        calendar.add(Calendar.MINUTE, 60);
        event.endTime = calendar.getTimeInMillis();
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ENGLISH);
        event.programStart = format.format(event.startTime);
        event.programEnd = format.format(event.endTime);
        event.poster = "";
        event.shortName = "";
        event.scheduled = false;
        event.eventId = -1;
        event.eventRating = "";
        event.eventCredits = "[]";
        return event;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        final RecyclerView row = ((ChannelRowViewHolder) viewHolder).recyclerView;
        if (!attachedViews.contains(row)) {
            // The row catches up with the others before it starts to pass on its own scrolls.
            row.post(() -> {
                if (pendingCount != 0) {
                    row.scrollBy(pendingCount, 0);
                }
                row.addOnScrollListener(new SyncScrollListener());
                attachedViews.add(row);
            });
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        Object position = viewHolder.itemView.getTag();
        boundPositions.remove(position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        RecyclerView row = ((ChannelRowViewHolder) viewHolder).recyclerView;
        row.clearOnScrollListeners();
        // Back to the start, since attaching again scrolls it by the whole offset.
        row.scrollToPosition(0);
        attachedViews.remove(row);
    }

    /** Passes a row's horizontal scroll on to the other rows and the time bar. */
    private final class SyncScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
            if (syncing) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                syncing = true;
                for (RecyclerView row : new ArrayList<>(attachedViews)) {
                    if (row != null && row != recyclerView) {
                        row.scrollBy(dx, dy);
                    }
                }
                pendingCount += dx;
                if (sharedRecyclerView != null) {
                    ((RecyclerView) sharedRecyclerView).scrollBy(dx, dy);
                }
                syncing = false;
            });
        }
    }
}
