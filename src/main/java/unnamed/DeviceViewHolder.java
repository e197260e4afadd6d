package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of the login device list (item_login_devices).
 */
public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public TextView brandView;
    public TextView idView;
    public View layout;

    public DeviceViewHolder(View itemView) {
        super(itemView);
    }
}
