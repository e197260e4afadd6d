/*
 * Lists selectable date ranges as cells in the EPG time bar and keeps exactly one of them marked
 * as selected. Each cell stores its list position in its tag. A tap clears every selection flag,
 * marks the tapped item, rebinds all cells so the selected one takes the event text colour, and
 * then passes that item's start and end to the optional onDateChangeListener. Items are only ever
 * appended or inserted and are shown in list order.
 */
package com.welvetro.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleProgramguide;

import java.util.ArrayList;

public class DateFilterAdapter extends RecyclerView.Adapter {

    /**
     * Optional; when it is null a tap still moves the selection but reports nothing.
     */
    private onDateChangeListener onDateChangeListener = null;
    /**
     * Display order is insertion order; the list is never cleared, so every entry added stays
     * until the adapter is discarded.
     */
    private final ArrayList<DateFilterHelper> mItem;
    private final MainActivity context;

    public DateFilterAdapter(MainActivity context) {
        super();
        this.context = context;
        this.mItem = new ArrayList<>();

    }

    public void setOnDateChangeListener(DateFilterAdapter.onDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    /**
     * Several items may be passed in already selected; the first tap resets them to a single
     * selection.
     */
    public void addItem(long start, long end, String displayText, boolean isSelected) {

        this.mItem.add(new DateFilterHelper(start, end, displayText, isSelected));

    }

    public void addItem(DateFilterAdapter.DateFilterHelper helper) {
        this.mItem.add(helper);

    }
    public void replace(int position, long start, long end, String displayText, boolean isSelected)
    {

        this.mItem.add(position, new DateFilterHelper(start, end, displayText, isSelected));

    }

    public DateFilterAdapter.DateFilterHelper getItem(int position) {
        return mItem.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.tv_guide_timebar_item, parent, false);
        return new DateFilterAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder impHolder, final int position) {
        if (!mItem.isEmpty() && mItem != null) {

            ViewHolder holder = (ViewHolder) impHolder;
            final DateFilterHelper dateFilterHelper = mItem.get(position);

            holder.txtTimebar.setText("" + dateFilterHelper.displayText);
            // The position is stored in the tag so the shared click handler can look up the item
            // when it runs.
            holder.txtTimebar.setTag(position);
            // The width and height are forced to the timebar dimensions on every bind, whatever
            // the layout file sets.
            holder.timebarContainer.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.timebar_width);
            holder.timebarContainer.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.timebar_height);

            holder.txtTimebar.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // Reads the position from the tag rather than from the bind parameter, so the
                     // item tapped is the one this view currently shows.
                     int position = (int) view.getTag();
                     DateFilterHelper helper = mItem.get(position);

                     // Clears every flag before setting the tapped one, so only one item stays
                     // selected.
                     for (DateFilterHelper item : mItem) {
                         item.isSelected = false;
                     }

                     mItem.get(position).isSelected = true;
                     try {
                         // notifyDataSetChanged throws IllegalStateException when the RecyclerView
                         // is computing a layout or scrolling; that is caught here, and the
                         // listener below is still called.
                         notifyDataSetChanged();
                     } catch (IllegalStateException e) {
                         e.printStackTrace();
                     }

                     if (onDateChangeListener != null) {
                         onDateChangeListener.onDateChange(helper.start, helper.end);
                     }
                 }
             }
            );


            try {

                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    if (styleModel.getProgramguide() != null) {
                        StyleProgramguide styleProgramguide = styleModel.getProgramguide();
                        if (styleProgramguide != null) {
                            context.getCustomFont(holder.txtTimebar, styleProgramguide.getTimebarFontFamily());
                            context.getCustomFontColor(holder.txtTimebar, styleProgramguide.getTimebarTextColor());
                            // The mobile size is applied first, and on tablets the tablet size
                            // then overrides it.
                            context.getCustomFontSize(holder.txtTimebar, styleProgramguide.getTimebarMobileFontSize());
                            if (context.isTabletDevice) {
                                context.getCustomFontSize(holder.txtTimebar, styleProgramguide.getTimebarTabletFontSize());
                            }
                            // Runs after the normal timebar colour, so the selected item ends up
                            // in the event text colour.
                            if (dateFilterHelper.isSelected)
                                context.getCustomFontColor(holder.txtTimebar, styleProgramguide.getEventTextColor());
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The start and end values are passed unchanged to onDateChange; this adapter does not
     * interpret their units.
     */
    public static class DateFilterHelper {

        public long start;
        public long end;
        String displayText;
        boolean isSelected = false;

        public DateFilterHelper(long start, long end, String displayText, boolean isSelected) {
            this.start = start;
            this.end = end;
            this.displayText = displayText;
            this.isSelected = isSelected;
        }

    }

    public interface onDateChangeListener {
        void onDateChange(long start, long end);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected LinearLayout timebarContainer;

        protected TextView txtTimebar;


        public ViewHolder(View v) {
            super(v);
            timebarContainer = v.findViewById(R.id.timebarContainer);
            txtTimebar = v.findViewById(R.id.txtTimebar);
        }
    }
}
