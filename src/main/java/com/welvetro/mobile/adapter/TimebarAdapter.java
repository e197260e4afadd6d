/*
 * Renders the program guide's time bar as a list of time labels, one string per row. On each bind,
 * the label is styled with the font family, colour and size taken from the app's style model
 * through helper methods on MainActivity. It then gets its text, and the row container is given a
 * fixed width and height from dimension resources.
 */
package com.welvetro.mobile.adapter;

import android.util.Log;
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

public class TimebarAdapter extends RecyclerView.Adapter {

    private final MainActivity context;
    private final ArrayList<String> mItem;


    public TimebarAdapter(MainActivity context, ArrayList<String> timebar) {
        this.context = context;
        this.mItem = timebar;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tv_guide_timebar_item, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // For an empty list nothing is bound, and a recycled row keeps whatever it showed before.
        if (!mItem.isEmpty() && mItem != null) {
            final ViewHolder rowItem = (ViewHolder) viewHolder;

            // A missing style level skips styling. An exception from the style helpers is caught,
            // so the label still gets its text and size below.
            try {
                StyleModel styleModel = MyApplication.getStyleModel();
                if (styleModel != null) {
                    if (styleModel.getProgramguide()!=null){
                        StyleProgramguide styleProgramguide = styleModel.getProgramguide();
                        if (styleProgramguide != null) {
                            context.getCustomFont(rowItem.txtTimebar, styleProgramguide.getTimebarFontFamily());
                            context.getCustomFontColor(rowItem.txtTimebar, styleProgramguide.getTimebarTextColor());
                            // The mobile size is applied first and then overwritten on tablets, so
                            // tablets end up with the tablet size.
                            context.getCustomFontSize(rowItem.txtTimebar, styleProgramguide.getTimebarMobileFontSize());
                            if (context.isTabletDevice) {
                                context.getCustomFontSize(rowItem.txtTimebar, styleProgramguide.getTimebarTabletFontSize());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            String mlist = mItem.get(position);

            Log.e("PKB", "onBindViewHolder: "+mlist);
            // Concatenating with "" turns a null entry into the text "null" instead of throwing.
            rowItem.txtTimebar.setText("" + mlist);

            // getDimension returns pixels as a float, and the cast truncates it, so for example
            // 120.7 becomes 120.
            rowItem.timebarContainer.getLayoutParams().width = (int) context.getResources().getDimension(R.dimen.timebar_width);
            rowItem.timebarContainer.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.timebar_height);


        }
    }
    

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share the one layout created above.
        return super.getItemViewType(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView txtTimebar;
        protected LinearLayout timebarContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            timebarContainer = (LinearLayout) itemView.findViewById(R.id.timebarContainer);
            txtTimebar = (TextView) itemView.findViewById(R.id.txtTimebar);
        }
    }

}
