/*
 * Lays out one channel's programme events as a horizontal row of EPG cells, each sized in
 * proportion to its duration and styled from the app-wide StyleModel. One adapter instance exists
 * per channel row, but the focused cell is remembered in the static olderView/olderId pair, so
 * focus is shared across every row. A tap on a currently airing event moves that focus and reports
 * it through ChannelListener.channelFocused. A tap on a future event opens an "Upcoming Program"
 * dialog, and a tap on a past event shows a message. A long press on a channel listed in
 * MyApplication.mAppChannelID offers to deep-link into the linked app. On the first bind of the
 * live event on the channel held by EPGFragment.channelMaster, the adapter clicks that cell itself
 * so it starts focused.
 */
package com.welvetro.mobile.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.comman.DoubleClick;
import com.welvetro.mobile.comman.DoubleClickListener;
import com.welvetro.mobile.database.ChannelMaster;
import com.welvetro.mobile.database.EventMaster;
import com.welvetro.mobile.fragment.EPGFragment;
import com.welvetro.mobile.model.application.ApplicationAppModel;
import com.welvetro.mobile.model.epg.ChannelDataModel;
import com.welvetro.mobile.model.style.StyleBody;
import com.welvetro.mobile.model.style.StyleGlobal;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class ChannelProgramAdapter extends RecyclerView.Adapter {
    public static final int MINUTES_IN_HOUR = 60;
    private static final String TAG = ChannelProgramAdapter.class.getSimpleName();
    /**
     * Base for every cell id, generated once when the class loads, so ids from all adapter
     * instances come from the same base.
     */
    private static final int mInitialDynamicViewId = View.generateViewId();
    /**
     * Public and static: once any instance sets it, no row auto-clicks its current event on bind
     * until other code sets it back to false.
     */
    public static boolean isPerform = false;
    /**
     * Focus state shared by every row's adapter; olderId == -1 means no cell has been focused yet.
     */
    public static View olderView = null;
    public static int olderId = -1;

    private final MainActivity context;
    private ChannelMaster mDataItem;
    private List<EventMaster> mItem;
    /**
     * Row number of this channel, combined with the event position in getDynamicId.
     */
    private int channelIndex = -1;
    /**
     * Must be set through setChannelListener before a current event is clicked or auto-clicked,
     * because the focus path calls channelFocused on it directly.
     */
    ChannelListener channelListener = null;

    public ChannelProgramAdapter(MainActivity context, ChannelMaster mDataItem, List<EventMaster> mItem, int channelIndex) {
        super();
        this.context = context;
        this.mDataItem = mDataItem;
        this.mItem = mItem;
        this.channelIndex = channelIndex;
    }

    /**
     * Copies the events into a new list, so later changes to the caller's list do not reach the
     * adapter; it does not notify, so the caller has to refresh the RecyclerView.
     */
    public void setChannelMasterAndEventMaster(ChannelMaster mDataItem, List<EventMaster> mItem) {
        this.mDataItem = mDataItem;
        this.mItem = new ArrayList<>();
        this.mItem.addAll(mItem);
    }

    /**
     * Adds calendar days in the default time zone, rolling over month and year ends; a negative
     * count moves backwards.
     */
    public static Date addDays(Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(GregorianCalendar.DATE, days);
        return cal.getTime();
    }

    // Unique view id per (channel, event) pair
    private int getDynamicId(int channelIndex, int eventIndex) {
        // For example, channel 3 and event 5 give the base plus 30005, so a cell keeps the same id
        // each time it is rebound and focus can be matched against olderId.
        return mInitialDynamicViewId + (channelIndex * 10000 + eventIndex);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the layout
        // params are replaced later in onBindViewHolder anyway.
        View v = LayoutInflater.from(context).inflate(R.layout.tv_guide_program_item, parent, false);
        return new ViewHolder(v);
    }

    public EventMaster getItem(int position) {
        return mItem.get(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder impHolder, final int position) {
        if (!mItem.isEmpty() && mItem != null) {
            final ViewHolder holder = (ViewHolder) impHolder;


            // Returns without binding when the position is past the list, for example after the
            // list was swapped for a shorter one.
            if (mItem.size() <= position) {
                return;
            }

            final EventMaster programEvent = mItem.get(position);
            // The tag lets other code read back which EventMaster a cell shows.
            holder.itemView.setTag(programEvent);

            holder.itemView.setId(getDynamicId(channelIndex, position));

            // Holders are recycled, so each bind resets to the normal background first and then
            // re-applies focus only to the cell whose id matches olderId.
            holder.itemView.setBackgroundResource(R.drawable.epg_background_active);
            if (olderId != -1) {
                if (holder.itemView.getId() == olderId) {
                    holder.itemView.setBackgroundResource(R.drawable.epg_background_focus);
                    // Points the shared olderView at this recycled view, so the next focus change
                    // clears the view that is actually on screen.
                    olderView = holder.itemView;
                }
            }

            float duration = programEvent.getDuration();

            // Width scales with the event's duration relative to one hour
            float reducingFactor = getReducingFactor(duration);
            // The width is the event_width dimension multiplied by the duration in hours: a
            // 90-minute event is 1.5 times event_width, and a 30-minute one is half of it.
            float width = context.getResources().getDimension(R.dimen.event_width);
            int defaultWidth = Math.round(width * reducingFactor);
            int height = ((int) context.getResources().getDimension(R.dimen.event_height));

            // New params replace the inflated ones on each bind, since the width depends on the
            // event's duration.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(defaultWidth, height);
            lp.gravity = Gravity.LEFT;

            holder.itemView.setLayoutParams(lp);
            holder.txtProgramName.setText(programEvent.getTitle());
            try {

                StyleModel styleModel = MyApplication.getStyleModel();
                // Styling runs only when the style model and its globals exist; any exception is
                // printed and leaves the default look.
                if (styleModel != null) {
                    if (styleModel.getGlobals() != null) {
                        StyleProgramguide styleProgramguide = styleModel.getProgramguide();
                        if (styleProgramguide != null) {
                            context.getCustomFont(holder.txtProgramName, styleProgramguide.getEventFontFamily());
                            context.getCustomFontSize(holder.txtProgramName, styleProgramguide.getEventMobileFontSize());
                            // The mobile size is applied first, and on tablets the tablet size
                            // then overrides it.
                            if (context.isTabletDevice) {
                                context.getCustomFontSize(holder.txtProgramName, styleProgramguide.getEventTabletFontSize());
                            }
                            context.getCustomFontColor(holder.txtProgramName, styleProgramguide.getEventTextColor());

                            // The normal style has to come before the focus style, or it would
                            // overwrite the focus look on the focused cell.
                            context.getEventNormalStyle(holder.programContainer, styleProgramguide);

                            if (olderId != -1) {
                                if (holder.itemView.getId() == olderId) {
                                    context.getEventFocusStyle(holder.programContainer, styleProgramguide);
                                    olderView = holder.itemView;
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only channels whose id, as a string, is in MyApplication.mAppChannelID get the
            // app-launch long press.
            if (MyApplication.mAppChannelID.contains(String.valueOf(mDataItem.getChannelId()))) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_app_channel);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                        // The dialog cannot be cancelled, so the user has to leave it with No or
                        // Yes.
                        dialog.setCancelable(false);
                        dialog.show();

                        try {

                            StyleModel styleModel = MyApplication.getStyleModel();
                            if (styleModel != null) {
                                StyleGlobal styleGlobal = styleModel.getGlobals();
                                if (styleGlobal != null) {
                                    StyleBody styleBody = styleGlobal.getBody();
                                    if (styleBody != null) {
                                        String colorCode = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());
                                        if (colorCode.trim().length() > 0) {
                                            dialog.findViewById(R.id.dialogBG).setBackgroundColor(Color.parseColor(colorCode));
                                        }
                                        context.getCustomFont(dialog.findViewById(R.id.channelInfo), styleBody.getFontFamily());
                                        context.getCustomFontColor(dialog.findViewById(R.id.channelInfo), styleBody.getTextColor());
                                        context.getCustomFont(dialog.findViewById(R.id.channelNote), styleBody.getFontFamily());
                                        context.getCustomFontColor(dialog.findViewById(R.id.channelNote), styleBody.getTextColor());
                                        context.getCustomFont(dialog.findViewById(R.id.buttonNo), styleBody.getFontFamily());
                                        context.getCustomFontColor(dialog.findViewById(R.id.buttonNo), styleBody.getTextColor());

                                        context.getCustomFont(dialog.findViewById(R.id.buttonYes), styleBody.getFontFamily());
                                        context.getCustomFontColor(dialog.findViewById(R.id.buttonYes), styleBody.getTextColor());

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        LinearLayout layDialogContainer = dialog.findViewById(R.id.dialogBG);

                        ImageView channelIcon = dialog.findViewById(R.id.channelIcon);
                        TextView channelInfo = dialog.findViewById(R.id.channelInfo);
                        TextView channelNote = dialog.findViewById(R.id.channelNote);

                        Button buttonNo = dialog.findViewById(R.id.buttonNo);
                        Button buttonYes = dialog.findViewById(R.id.buttonYes);

                        Log.d("AppModel", "onLongClick:\n" +
                                "ChannelId:" + mDataItem.getChannelId() + "\n" +
                                "ChannelName:" + mDataItem.getChannelName() + "\n" +
                                "ChannelNumber:" + mDataItem.getChannelNumber()
                        );
                        // When there is no app entry for this channel id, the dialog shows no icon
                        // or description, and Yes only dismisses it.
                        final ApplicationAppModel appModelList = ApplicationAppModel.getAppItem(String.valueOf(mDataItem.getChannelId()));
                        if (appModelList != null) {
                            // The bird drawable shows while loading and on failure; images are
                            // kept on disk but skip the memory cache.
                            RequestOptions requestOption = new RequestOptions()
                                    .placeholder(R.drawable.ic_action_bird)
                                    .error(R.drawable.ic_action_bird)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);

                            // An absolute http or https button path is loaded as given; any other
                            // value is treated as a path on the fixed base URL.
                            if (appModelList.getAppButton().startsWith("http://") || appModelList.getAppButton().startsWith("https://")) {
                                Glide.with(MyApplication.sContext)
                                        .load(appModelList.getAppButton())
                                        .apply(requestOption)
                                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                                        .into(channelIcon);
                            } else {
                                Glide.with(MyApplication.sContext)
                                        .load("https://control.streamhost.example" + appModelList.getAppButton())
                                        .apply(requestOption)
                                        .transition(GenericTransitionOptions.with(R.anim.fade_in))
                                        .into(channelIcon);
                            }
                            channelInfo.setText(appModelList.getAppDescription());
                        }

                        buttonNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        buttonYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                if (appModelList != null) {
                                    // The pause flag is raised before deepLinking is called.
                                    MyApplication.mAppPause = true;
                                    context.deepLinking(appModelList, null, true);
                                }
                            }
                        });

                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        return true;
                    }
                });
            }

            // The DoubleClick wrapper dispatches taps; onDoubleClick is empty, so only the
            // single-click path does anything.
            holder.itemView.setOnClickListener(new DoubleClick(new DoubleClickListener() {
                @Override
                public void onSingleClick(View v, int pCount) {

                    Log.e(TAG, "onSingleClick: " + String.valueOf(programEvent) + " ---> " + olderView);
                    try {
                        // Skips the tap when this cell is already the focused one.
                        if (holder.programContainer.getId() != olderId) {
                            // Programme times are parsed as month/day/year with a 24-hour time; a
                            // parse failure jumps to the outer catch, so the tap does nothing.
                            SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                            Date start = dt.parse(programEvent.getProgramstart());
                            Date end = dt.parse(programEvent.getProgramend());
                            Date currentTime = Calendar.getInstance().getTime();
                            // A cell can take focus when it is airing now, or when its event id is
                            // -1, whatever its times.
                            if (MasterActivity.isNowInBetween(start, end) || programEvent.getEventId() == -1) {
                                Log.d(TAG, "onSingleClick: " + olderId);
                                if (olderId != -1) {

                                    // Clears the previous cell's highlight before this one takes
                                    // it.
                                    olderView.setBackgroundResource(R.drawable.epg_background_active);

                                }

                                holder.itemView.setBackgroundResource(R.drawable.epg_background_focus);

                                try {

                                    StyleModel styleModel = MyApplication.getStyleModel();
                                    if (styleModel != null) {
                                        if (styleModel.getGlobals() != null) {
                                            StyleProgramguide styleProgramguide = styleModel.getProgramguide();

                                            if (styleProgramguide != null) {
                                                context.getEventFocusStyle(holder.programContainer, styleProgramguide);

                                                if (olderId != -1) {
                                                    context.getEventNormalStyle((LinearLayout) olderView, styleProgramguide);
                                                }

                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Records the new focus in the shared static state, so the next
                                // tap in any row can clear it.
                                olderView = holder.programContainer;
                                olderId = holder.programContainer.getId();
                                channelListener.channelFocused(mDataItem, programEvent);
                            } else {
                                // Future programmes open an info dialog; past ones fall through to
                                // the message below.
                                if (currentTime.before(end)) {

                                    final Dialog dialog = new Dialog(context, R.style.DialogTheme);
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.dialog_comman);
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                                    dialog.show();

                                    CardView dialogBG = dialog.findViewById(R.id.cardView);
                                    TextView dialogTitle = dialog.findViewById(R.id.dialogTitle);
                                    TextView dialogInfo = dialog.findViewById(R.id.dialogInfo);
                                    Button dialogClose = dialog.findViewById(R.id.dialogClose);

                                    try {

                                        StyleModel styleModel = MyApplication.getStyleModel();
                                        if (styleModel != null) {
                                            StyleGlobal styleGlobal = styleModel.getGlobals();
                                            if (styleGlobal != null) {
                                                StyleBody styleBody = styleGlobal.getBody();
                                                if (styleBody != null) {
                                                    String colorCode = MasterActivity.checkStringIsNull(styleBody.getBackgroundColor());

                                                    if (colorCode.trim().length() > 0) {
                                                        dialog.findViewById(R.id.layDialogContainer).setBackgroundColor(Color.parseColor(colorCode));
                                                    }
                                                    context.getCustomFont(dialog.findViewById(R.id.dialogTitle), styleBody.getFontFamily());
                                                    context.getCustomFontColor(dialog.findViewById(R.id.dialogTitle), styleBody.getTextColor());
                                                    context.getCustomFont(dialog.findViewById(R.id.dialogInfo), styleBody.getFontFamily());
                                                    context.getCustomFontColor(dialog.findViewById(R.id.dialogInfo), styleBody.getTextColor());

                                                    context.setNormalButtonStyle(dialogClose);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Times use a 12-hour clock, so a start at 14:05 and an end at
                                    // 15:30 show as "02:05 PM - 03:30 PM".
                                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                                    String time = sdf.format(start) + " - " + sdf.format(end);

                                    dialogTitle.setText("Upcoming Program!");
                                    dialogInfo.setText(programEvent.getTitle() + "\n" +
                                            time + "\n" + programEvent.getDescription());
                                    dialogClose.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                } else if (currentTime.after(end)) {
                                    MasterActivity.showMessageToUser("Your selected program is already ended.");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


                @Override
                public void onDoubleClick(View v, int pCount) {
                }
            }));


            if (EPGFragment.channelMaster != null) {
                if (!isPerform && mDataItem.getChannelNumber() == EPGFragment.channelMaster.getChannelNumber()) {
                    // Here the event times are read as epoch milliseconds, not as the formatted
                    // strings parsed on tap.
                    Date startDate = new Date(programEvent.getEventStart());
                    Date endDate = new Date(programEvent.getEventEnd());
                    if (MasterActivity.isNowInBetween(startDate, endDate)) {
                            isPerform = true;
                            // performClick runs the single-click listener at once, so the live
                            // event on the selected channel is focused as soon as it is bound.
                            holder.itemView.performClick();
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    public void setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * Minutes divided by 60 give hours as a float: 60 gives 1.0, 45 gives 0.75 and 0 gives 0, a
     * zero-width cell.
     */
    private static float getReducingFactor(float minutes) {
        float result = (float) minutes / (float) MINUTES_IN_HOUR;
        return result;
    }

    /**
     * Keeps the container and title lookups so rebinding does not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View item;
        protected LinearLayout programContainer;

        protected TextView txtProgramName;


        public ViewHolder(View v) {
            super(v);
            item = v;

            programContainer = v.findViewById(R.id.programContainer);
            txtProgramName = (TextView) v.findViewById(R.id.txtProgramName);
        }


    }

    /**
     * Of these callbacks, this adapter calls only channelFocused, passing the row's channel and
     * the event just focused.
     */
    public interface ChannelListener {
        void updateTimeline(int incrementStep);

        void refreshCarousal(int offset);

        void expandPlayer();

        void channelSelected(ChannelDataModel channelModel);

        void channelFocused(ChannelMaster channelMaster, EventMaster eventMaster);
    }
}
