/*
 * Drives a RecyclerView in one of four layouts chosen by which constructor ran, keeping each
 * mode's data in the shared untyped fields. The mode decides each callback: getItemViewType picks
 * a view type, onCreateViewHolder inflates the layout for that type, onBindViewHolder fills it
 * from the list at that position, and getItemCount sizes the list, so all of them must agree on
 * which field holds the list for a mode. Modes 1 and 2 handle clicks through DispatchClickListener
 * with codes 6 and 9; modes 0 and 3 use AppOpenClickListener. The timebar list is filled with
 * addTimebarItem and redrawn with refresh.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MainActivity;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.RecyclerViewItem;
import com.welvetro.mobile.model.device.MyDeviceModelData;
import com.welvetro.mobile.model.style.StyleModel;
import com.welvetro.mobile.model.style.StyleMovieMoreInfo;
import com.welvetro.mobile.model.style.StyleProgramguide;
import com.welvetro.mobile.model.welvetro.CastInfoAppearsIn;
import com.welvetro.mobile.model.welvetro.YondooResultModel;
import com.welvetro.mobile.model.welvetro.WelvetroHeader;

import java.util.ArrayList;
import java.util.List;

public final class RecyclerAdapter extends RecyclerView.Adapter {
    /*
     * Mode 0: cast "appears in" posters with ad slots
     * Mode 1: Tv Guide Adapter, to render timebar strip
     * Mode 2: Device Login Adapter
     * Mode 3: Home Content Adapter consisting of main-rails and ad views
     */
    public final int mode;

    // Mode 0: host activity; modes 1 and 2: item list; mode 3: main activity
    public final Object primary;

    // Mode 0: cast list; modes 1 and 2: host activity; mode 3: poster CDN
    public Object secondary;

    // Mode 0: result model; mode 3: section items
    public Object extra;

    // Modes 1 and 2: the item list under the name the date bar and device list clicks use
    public Object items;

    // Mode 1: the guide that shows the chosen day; mode 2: the device dialog state
    public Object model;

    /**
     * The movie list may be null; getItemCount then reports zero rows, so no other callback reads
     * it.
     */
    public RecyclerAdapter(Activity cx, List<CastInfoAppearsIn> movies, YondooResultModel plottwist) {
        mode = 0;
        primary = cx;
        secondary = movies;
        extra = plottwist;
    }

    /**
     * The new list is empty and items refers to the same list object, so rows added through
     * addTimebarItem appear under both fields.
     */
    public RecyclerAdapter(MainActivity cx) {
        mode = 1;
        extra = null;
        secondary = cx;
        primary = new ArrayList<DateRange>();
        items = primary;
    }

    /**
     * Only valid in mode 1, since primary is cast to the timebar list; the adapter is not
     * notified, so refresh must follow for the new row to be drawn.
     */
    public void addTimebarItem(boolean highlight, String label, long start, long end) {
        ArrayList<DateRange> tList = (ArrayList<DateRange>) primary;
        DateRange x = new DateRange();
        x.start = start;
        x.end = end;
        x.label = label;
        x.highlighted = highlight;
        tList.add(x);
    }

    /**
     * The caller's list itself is kept, not a copy, so later changes to it show after a refresh.
     */
    public RecyclerAdapter(MasterActivity activity, ArrayList<MyDeviceModelData> data) {
        mode = 2;
        this.primary = data;
        this.secondary = activity;
        items = primary;
    }

    /**
     * The poster address starts empty; the first bound section that has results fills it in.
     */
    public RecyclerAdapter(MainActivity mainAppCompatActivity, ArrayList<RecyclerViewItem> recyclerViewItems) {
        mode = 3;
        secondary = "";
        this.primary = mainAppCompatActivity;
        this.extra = recyclerViewItems;
    }

    /**
     * In mode 0 a null entry is an ad slot (type 0) and any other a poster (type 1); in mode 3 a
     * header is type 1 and anything else type 0; mode 1 has a single type and mode 2 uses
     * RecyclerView's default.
     */
    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 0: {
                CastInfoAppearsIn shit = ((List<CastInfoAppearsIn>) secondary).get(position);
                if (shit == null) {
                    return 0;
                } else {
                    return 1;
                }
            }
            case 1: {
                return 0;
            }
            case 3: {
                return ((ArrayList<RecyclerViewItem>) extra).get(position) instanceof WelvetroHeader ? 1 : 0;
            }
            default: {
                return super.getItemViewType(position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 2, and any mode not listed, takes the default branch.
        switch (this.mode) {
            case 0: {
                RecyclerView.ViewHolder itemView = null;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());

                // RecyclerView only passes view types returned by getItemViewType, which are 0 or
                // 1 here, so one of these branches runs.
                if (viewType == 0) {
                    View view = inflater.inflate(R.layout.card_adview_item, parent, false);
                    itemView = new AdViewHolder(view);
                    FrameLayout container = view.findViewById(R.id.adsContainer);
                } else if (viewType == 1) {
                    View view = inflater.inflate(R.layout.card_home_list_child, parent, false);
                    itemView = new ChildCardViewHolder(view);
                    ((ChildCardViewHolder) itemView).imageView = view.findViewById(R.id.itemImage);
                }
                return itemView;
            }
            case 1: {
                TimebarViewHolder tvh;
                View view;
                view = LayoutInflater.from(
                        (MainActivity) secondary)
                        .inflate(R.layout.tv_guide_timebar_item, parent, false);
                tvh = new TimebarViewHolder(view);
                // Views are looked up once per holder here, so binding a recycled row needs no
                // further findViewById.
                tvh.container = view.findViewById(R.id.timebarContainer);
                tvh.label = view.findViewById(R.id.txtTimebar);

                return tvh;
            }
            case 3: {
                RecyclerView.ViewHolder itemView = null;
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Type 0 is any item that is not a header and becomes an ad slot; type 1 is a
                // section with its own horizontal list.
                if (viewType == 0) {
                    View view = inflater.inflate(R.layout.card_adview_item, parent, false);
                    itemView = new AdSectionViewHolder(view);
                    FrameLayout container = view.findViewById(R.id.adsContainer);
                } else if (viewType == 1) {
                    View viewItem = inflater.inflate(R.layout.card_home_list_item, parent, false);
                    itemView = new SectionViewHolder(viewItem);
                    LinearLayout linearContent = viewItem.findViewById(R.id.linearSectionItem);
                    ((SectionViewHolder) itemView).titleView = viewItem.findViewById(R.id.itemTitle);
                    ((SectionViewHolder) itemView).logoView = viewItem.findViewById(R.id.itemMore);
                    ((SectionViewHolder) itemView).recyclerView = viewItem.findViewById(R.id.recycler_childItem);
                }
                return itemView;
            }
            default: {
                View itemLayoutView = LayoutInflater
                        .from((MasterActivity) secondary)
                        .inflate(R.layout.item_login_devices, parent, false);
                DeviceViewHolder viewHolder = new DeviceViewHolder(itemLayoutView);
                viewHolder.brandView = itemLayoutView.findViewById(R.id.txtDeviceName);
                viewHolder.idView = itemLayoutView.findViewById(R.id.txtDeviceId);
                viewHolder.layout = itemLayoutView.findViewById(R.id.layDevice);
                return viewHolder;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                // Ad rows get nothing bound here; only poster rows are filled.
                if (!(holder instanceof AdViewHolder) && holder instanceof ChildCardViewHolder) {
                    CastInfoAppearsIn dude = ((List<CastInfoAppearsIn>) secondary).get(position);
                    ChildCardViewHolder dolls = ((ChildCardViewHolder) holder);
                    if (dude != null) {
                        // The image address is the result model's CDN base, a fixed size path and
                        // the item's poster path; a null entry gets no image but still gets a
                        // click listener carrying null.
                        ImageLoader.load((Activity) primary, ((YondooResultModel) extra).getPosterCDN() + "/t/p/w780" + dude.getPosterPath(), dolls.imageView);
                    }
                    dolls.itemView.setOnClickListener(new AppOpenClickListener(0, this, dude));
                }
                break;
            }
            case 1: {
                MainActivity act = (MainActivity) secondary;
                ArrayList<DateRange> tList = (ArrayList<DateRange>) primary;
                // With an empty list nothing is bound at all.
                if (!tList.isEmpty()) {
                    TimebarViewHolder h = (TimebarViewHolder) holder;

                    final DateRange date = tList.get(position);
                    TextView l = h.label;
                    View c = h.container;
                    l.setText(date.label + "");
                    // The label carries its position as a tag, and the click listener is set on
                    // this same label view.
                    l.setTag(position);
                    // Dimensions are converted to whole pixels by truncation, e.g. 80.6 becomes
                    // 80.
                    c.getLayoutParams().width = (int) (act.getResources().getDimension(R.dimen.timebar_width));
                    c.getLayoutParams().height = (int) (act.getResources().getDimension(R.dimen.timebar_height));
                    l.setOnClickListener(new DispatchClickListener(this, 6));
                    // Any exception while styling is printed, and the row keeps the plain text
                    // already set.
                    try {
                        if (MyApplication.styleModel != null && MyApplication.styleModel.getProgramguide() != null) {
                            StyleProgramguide p1 = MyApplication.styleModel.getProgramguide();
                            if (p1 != null) {
                                act.getCustomFont(l, p1.getTimebarFontFamily());
                                act.getCustomFontColor(l, p1.getTimebarTextColor());
                                act.getCustomFontSize(l, p1.getTimebarMobileFontSize());
                                // On tablets the tablet font size replaces the mobile size set
                                // just before.
                                if (act.isTabletDevice)
                                    act.getCustomFontSize(l, p1.getTimebarTabletFontSize());
                                // A highlighted day gets the event text color in place of the
                                // timebar color.
                                if (date.highlighted)
                                    act.getCustomFontColor(l, p1.getEventTextColor());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            }
            //Section Adapter
            case 3: {
                MainActivity mainActivity = (MainActivity) primary;
                if (!(holder instanceof AdSectionViewHolder) && holder instanceof SectionViewHolder) {
                    TextView mTitleView = ((SectionViewHolder) holder).titleView;
                    RecyclerView mRecyclerView = ((SectionViewHolder) holder).recyclerView;
                    WelvetroHeader header = (WelvetroHeader) ((ArrayList<RecyclerViewItem>) extra).get(position);
                    // A title without a "-" shows an empty second part. Only the
                    // text before the first and second dash is shown. For example, "News-Latest"
                    // shows a bold "News - " followed by "Latest".
                    String[] titleParts = header.getTitle().split("-");
                    mTitleView.setText(Html.fromHtml("<b><font color=#ffffff>" + titleParts[0] + " - </font></b> " + (titleParts.length > 1 ? titleParts[1] : "")));

                    // It is set only while still empty, so the first bound section with results
                    // supplies the CDN address for the rest of the adapter's life.
                    if (((String) secondary).isEmpty() && header.getYondooResultModelList().size() > 0) {
                        secondary = ((YondooResultModel) header.getYondooResultModelList().get(0)).getPosterCDN();
                    }

                    // Applying style to the section titles
                    try {
                        StyleModel styleModel = MyApplication.styleModel;
                        if (styleModel != null) {
                            StyleMovieMoreInfo movieMoreInfo = styleModel.getMovieMoreInfo();
                            if (movieMoreInfo != null) {
                                mainActivity.getCustomFont(mTitleView, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsFontFamily()));
                                mainActivity.getCustomFontSize(mTitleView, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsMobileFontSize()));

                                if (mainActivity.isTabletDevice) {
                                    mainActivity.getCustomFontSize(mTitleView, MasterActivity.checkStringIsNull(movieMoreInfo.getBottomHeadingsTabletFontSize()));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // A new child adapter and layout manager are made on every bind, so a recycled
                    // row always shows this header's results.
                    com.welvetro.mobile.adapter.HomeChildAdapter mAdapter = new com.welvetro.mobile.adapter.HomeChildAdapter(mainActivity, header.getYondooResultModelList());
                    // A grid with one span laid out horizontally gives a single row that scrolls
                    // sideways.
                    RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(mainActivity, 1, LinearLayoutManager.HORIZONTAL, false);
                    mRecyclerView.setLayoutManager(mLayoutManager);
                    mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                    mRecyclerView.setHasFixedSize(true);

                    // Decorations stay on a recycled RecyclerView, so checking the count stops
                    // spacing from piling up each time the row is rebound.
                    if (mRecyclerView.getItemDecorationCount() == 0) {
                        mRecyclerView.addItemDecoration(new SpacingDecoration());
                    }
                    mRecyclerView.setAdapter(mAdapter);

                    ((SectionViewHolder) holder).logoView.setOnClickListener(new AppOpenClickListener(3, this, header));
                }
                break;
            }
            default: {
                DeviceViewHolder h = (DeviceViewHolder) holder;
                // Mode 2 lands here. The shown id drops everything up to and including the first
                // dot, e.g. "abc.123.x" shows "123.x".
                var device = (MyDeviceModelData) ((ArrayList<?>) primary).get(position);
                String deviceId = device.getDeviceId();
                if (deviceId.contains(".")) {
                    deviceId = deviceId.substring(deviceId.indexOf(".") + 1);
                }
                h.idView.setText(deviceId);
                h.brandView.setText(device.getDeviceBrand());
                // The row's tag holds the whole device record, and the click listener uses code 9.
                h.layout.setTag(device);
                h.layout.setOnClickListener(new DispatchClickListener(this, 9));
            }
        }
    }

    /**
     * Modes 0 and 3 guard against a null list; any mode not listed counts zero rows.
     */
    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0: {
                List<?> m = (List<?>) secondary;
                return m != null ? m.size() : 0;
            }
            case 1:
                return ((ArrayList<?>) primary).size();
            case 2:
                return ((ArrayList<?>) primary).size();
            case 3: {
                ArrayList<?> recyclerViewItems = (ArrayList<?>) extra;
                return recyclerViewItems != null ? recyclerViewItems.size() : 0;
            }
        }
        return 0;
    }

    /**
     * Modes 0 and 3 use the position as the id; the others use RecyclerView's default, which
     * returns NO_ID.
     */
    @Override
    public long getItemId(int index) {
        switch (this.mode) {
            case 0:
                return index;
            case 3:
                return index;
        }
        return super.getItemId(index);
    }

    /**
     * Redraws every row, e.g. after the selected day of the date bar changed.
     */
    public void refresh() {
        // Needed after addTimebarItem, which changes the list without notifying the view.
        notifyDataSetChanged();
    }
}
