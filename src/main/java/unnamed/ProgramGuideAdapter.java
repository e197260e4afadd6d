/*
 * Fills one horizontal row of a program guide: each item is a ProgramEvent whose view width grows
 * with its duration and whose view id encodes the row and position. Static fields are shared by
 * every row's adapter: focusedViewId and focusedView restore the focus highlight when a recycled
 * view is bound again, and autoClickDone makes the currently airing event of the focused channel
 * get clicked only once across all rows. Binding sets plain backgrounds first and then, when a
 * style model is loaded, applies font, size, colour and the normal or focus style, before
 * attaching click and long-click listeners.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProgramGuideAdapter extends RecyclerView.Adapter {
    public final MainActivity activity;
    public ChannelMaster channel;
    /**
     * Must hold ProgramEvent objects, since onBindViewHolder casts each entry to ProgramEvent.
     */
    public List items;
    /**
     * Row index of this channel, used to keep view ids from different rows apart.
     */
    public final int channelPosition;
    /**
     * Generated once per class load and shared by every adapter, so all rows offset their ids from
     * the same base.
     */
    public static final int viewIdBase = View.generateViewId();
    public EpgListener listener = null;
    /**
     * Static, so once any adapter sets it, no row performs the automatic click while it stays
     * true.
     */
    public static boolean autoClickDone = false;
    public static View focusedView = null;
    /**
     * -1 means no event is marked as focused; otherwise the id of the event view to highlight when
     * bound.
     */
    public static int focusedViewId = -1;

    public ProgramGuideAdapter(MainActivity activity, ChannelMaster channel, ArrayList items, int channelPosition) {
        this.activity = activity;
        this.channel = channel;
        this.items = items;
        this.channelPosition = channelPosition;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list or a position past the end, the holder is left untouched and keeps
        // whatever a previous bind set on it.
        if (!items.isEmpty()) {
            List epgItems = items;
            if (epgItems != null) {
                ProgramViewHolder programHolder = (ProgramViewHolder) holder;
                if (epgItems.size() > position) {
                    ProgramEvent programEvent = (ProgramEvent) items.get(position);

                    View view = programHolder.itemView;
                    LinearLayout eventLayout = programHolder.eventLayout;
                    TextView txtTitle = programHolder.titleText;

                    view.setTag(programEvent);
                    // Example: channelPosition 2, viewIdBase 5, position 3 gives 20008; ids from
                    // different rows stay distinct only while each row has fewer than 10000
                    // events.
                    view.setId((channelPosition * 10000) + viewIdBase + position);
                    view.setBackgroundResource(R.drawable.epg_background_active);



                    // Recycled views are matched by id rather than by object, so the highlight
                    // follows the event to whichever view now shows it, and focusedView is
                    // repointed to that view.
                    if (focusedViewId != -1) {
                        if (view.getId() == focusedViewId) {
                            view.setBackgroundResource(R.drawable.epg_background_focus);
                            focusedView = view;
                        }
                    }



                    // Duration is divided by 60 to give hours; for example a 90 minute event is
                    // 1.5 times the event_width dimension, 300 px if that dimension is 200 px,
                    // rounded to the nearest pixel.
                    float durationHours = (float) programEvent.duration / 60;

                    float widthPx = activity.getResources().getDimension(R.dimen.event_width) * durationHours;
                    int widthInt = Math.round(widthPx);
                    int heightPx = (int) activity.getResources().getDimension(R.dimen.event_height);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthInt, heightPx);
                    params.gravity = Gravity.LEFT;
                    view.setLayoutParams(params);
                    txtTitle.setText(programEvent.title);

                    // A styling failure is printed and ignored, so the listener wiring and
                    // auto-click below still happen.
                    try {
                        StyleModel styleModel = MyApplication.styleModel;
                        if (styleModel != null && styleModel.getGlobals()!=null) {

                            StyleProgramguide style = styleModel.getProgramguide();
                            if(style!=null){
                                activity.getCustomFont(txtTitle, style.getEventFontFamily());
                                activity.getCustomFontSize(txtTitle, style.getEventMobileFontSize());
                                // The tablet size is set after the mobile size, so on tablets it
                                // overrides it.
                                if(activity.isTabletDevice){
                                    activity.getCustomFontSize(txtTitle, style.getEventTabletFontSize());
                                }
                                activity.getCustomFontColor(txtTitle, style.getEventTextColor());
                                activity.getEventNormalStyle(eventLayout, style);


                                // The focus style must come after the normal style, otherwise the
                                // normal style would overwrite the highlight.
                                if (focusedViewId != -1) {
                                    if (view.getId() == focusedViewId) {
                                        activity.getEventFocusStyle(eventLayout, style);
                                        focusedView = view;
                                    }
                                }

                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Long press is offered only for channels whose epgMapId, compared as a
                    // string, appears in MyApplication.epgMapIds.
                    if( MyApplication.epgMapIds.contains(String.valueOf(channel.epgMapId))){
                        view.setOnLongClickListener(new EventLongClickListener(this));
                    }

                    view.setOnClickListener(new ClickListenerWrapper(new ClickCallback2(this, programHolder, programEvent,9)));
                    ChannelMaster focusedChannel = EpgFragment.focusedChannel;

                    // Selects the currently airing event of the focused channel once.
                    if (focusedChannel !=null && !autoClickDone && channel.channelNumber == focusedChannel.channelNumber){
                        // startTime and endTime are used as millisecond timestamps.
                        Date startTime = new Date(programEvent.startTime);
                        Date endTime = new Date(programEvent.endTime);
                        if (MasterActivity.isNowInBetween(startTime, endTime)) {
                            autoClickDone = true;
                            // autoClickDone is set before performClick, so the click handler sees
                            // it already true.
                            view.performClick();

                        }
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // 1. Inflate XML into a View
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.tv_guide_program_item, group, false);

        // 2. Wrap in ViewHolder
        return new ProgramViewHolder(view);
    }
}
