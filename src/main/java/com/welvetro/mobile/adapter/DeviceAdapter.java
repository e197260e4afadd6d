/*
 * Lists login devices, showing each one's ID and brand, and reports a tapped device to a listener.
 * The list is used directly, with no copy. The listener can be set or replaced at any time,
 * because it is looked up when a row is tapped, not when the row is bound.
 */
package com.welvetro.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.mobile.R;
import com.welvetro.mobile.activities.MasterActivity;
import com.welvetro.mobile.model.device.MyDeviceModelData;

import java.util.ArrayList;

public class DeviceAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null, since getItemCount reads its size without a null check.
     */
    private final ArrayList<MyDeviceModelData> myDeviceModelDataArrayList;
    private final MasterActivity mCtx;
    private onDeviceSelectionListener onDeviceSelectionListener;

    public void setOnDeviceSelectionListener(onDeviceSelectionListener onDeviceSelectionListener) {
        this.onDeviceSelectionListener = onDeviceSelectionListener;
    }

    public DeviceAdapter(ArrayList<MyDeviceModelData> myDeviceModelDataArrayList, MasterActivity mCtx) {
        this.myDeviceModelDataArrayList = myDeviceModelDataArrayList;
        this.mCtx = mCtx;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.item_login_devices, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder baseHolder, final int position) {
        final MyDeviceModelData myDeviceModelData = myDeviceModelDataArrayList.get(position);
        final ViewHolder holder = ((ViewHolder) baseHolder);

        holder.txtDeviceId.setText(myDeviceModelData.getDeviceId());
        holder.txtDeviceName.setText(myDeviceModelData.getDeviceBrand());
        // The device is stored as the row's tag, so after recycling the click logic reads the
        // entry of the current binding.
        holder.layDevice.setTag(myDeviceModelData);
        holder.layDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDeviceModelData device = (MyDeviceModelData) v.getTag();

                // With no listener set, taps are ignored.
                if (onDeviceSelectionListener != null)
                    onDeviceSelectionListener.onSelect(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myDeviceModelDataArrayList.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the layout
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        protected TextView txtDeviceName;
        protected TextView txtDeviceId;
        protected View layDevice;

        public ViewHolder(View v) {
            super(v);

            txtDeviceName = itemView.findViewById(R.id.txtDeviceName);
            txtDeviceId = itemView.findViewById(R.id.txtDeviceId);
            layDevice = itemView.findViewById(R.id.layDevice);
        }
    }

    /**
     * Called with the device entry taken from the tapped row's tag.
     */
    public interface onDeviceSelectionListener {
        void onSelect(MyDeviceModelData myDeviceModelData);
    }
}
