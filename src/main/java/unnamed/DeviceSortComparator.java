package unnamed;

import com.welvetro.mobile.model.device.MyDeviceModelData;

import java.util.Comparator;

/**
 * Orders devices by their last update time (ISO text, so text order is time order); order 1 is
 * oldest first, -1 newest first. A missing time sorts as the oldest.
 */
public final class DeviceSortComparator implements Comparator<MyDeviceModelData> {
    public final int order;

    public DeviceSortComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(MyDeviceModelData a, MyDeviceModelData b) {
        String first = a.getUpdatedAt() == null ? "" : a.getUpdatedAt();
        String second = b.getUpdatedAt() == null ? "" : b.getUpdatedAt();
        return order * first.compareTo(second);
    }
}
