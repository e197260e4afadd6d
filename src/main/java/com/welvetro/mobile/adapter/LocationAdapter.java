/*
 * Lists location choices from provisioning data, styling each row's background and text from a
 * ProvisioningModel and decoding the name into the row's text. Tapping a row gives it a bordered
 * focus background built from the model's border width and colours. It then reports the bind-time
 * position to the listener, if one is set. The adapter works on the caller's list itself, so
 * clear() empties that list too.
 */
package com.welvetro.mobile.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.ProvisioningModel;
import com.welvetro.mobile.model.ProvisioningModel.InitId;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every instance and points at the holder bound most recently by
     * any of them.
     */
    private static ViewHolder viewHolders;
    private final MasterActivity context;
    private List<InitId> mItem;
    private OnItemClickListener mItemClickListener;
    private boolean isFocusable = false;
    private ProvisioningModel provisioningModel;

    public LocationAdapter(MasterActivity context, List<InitId> Item, ProvisioningModel provisioningModel) {
        this.context = context;
        this.mItem = Item;
        this.provisioningModel = provisioningModel;
        // Two or more locations mark the list as focusable; one or none does not.
        if (mItem.size() >= 2) {
            isFocusable = true;
        } else {
            isFocusable = false;
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    private InitId getItem(int position) {
        return mItem.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it affect this adapter.
     */
    public List<InitId> getItem() {
        return mItem;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View v = LayoutInflater.from(context).inflate(R.layout.tv_location_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private void setBackgroundStyle(View view, String initBorderWidth, String initFocusColor, String initBackgroundColor) {

        // Keeps the text before the first space and drops "px", so "2px solid" becomes "2". If the
        // result is not a whole number, parseInt throws NumberFormatException. An unknown colour
        // string makes parseColor throw IllegalArgumentException, and nothing here catches either.
        String strokeWidth = initBorderWidth.split(" ")[0].replace("px", "");

        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setStroke(Integer.parseInt(strokeWidth), Color.parseColor(initFocusColor));
        shapeDrawable.setColor(Color.parseColor(initBackgroundColor));

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The wildcard matches every state, so the bordered look shows whether or not the view is
        // pressed or focused.
        stateListDrawable.addState(StateSet.WILD_CARD, shapeDrawable);

        view.setBackground(stateListDrawable);

    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        if (mItem.isEmpty() || mItem == null) return;

        viewHolders = ((ViewHolder) viewHolder);

        // A bad background colour or font setting is caught and printed, and the name is still set
        // below.
        try {
            ((ViewHolder) viewHolder).itemParent.setBackgroundColor(Color.parseColor(provisioningModel.getInitBackgroundColor()));
            context.getCustomFontSize(((ViewHolder) viewHolder).itemChild, provisioningModel.getInitFontSize());
            context.getCustomFont(((ViewHolder) viewHolder).itemChild, provisioningModel.getInitFontFamily());

        } catch (Exception e) {
            e.printStackTrace();
        }

        context.stringDecode(viewHolders.itemChild, mItem.get(position).getName());

        viewHolders.itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String initFocusColor = provisioningModel.getInitFocusColor();
                setBackgroundStyle(v, provisioningModel.getInitBorderWidth(), initFocusColor, provisioningModel.getInitBackgroundColor());

                if (mItemClickListener != null) {
                    // position is the value captured at bind time, not re-read when the row is
                    // tapped.
                    mItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItem.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never reuses a holder from one
        // position for another.
        return position;
    }

    public void clear() {
        // The size is read before clearing because notifyItemRangeRemoved needs the old count;
        // with three items it removes positions 0 to 2.
        int size = mItem.size();
        mItem.clear();
        notifyItemRangeRemoved(0, size);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemChild;
        public RelativeLayout itemParent;

        public ViewHolder(View itemView) {
            super(itemView);
            itemParent = itemView.findViewById(R.id.itemParent);
            itemChild = itemView.findViewById(R.id.itemChild);
        }
    }

}
