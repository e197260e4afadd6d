package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WhisperLink's DeviceListArrayAdapterHelper: the data sources a device list follows
 * and the devices it has collected from them.
 */
public class DeviceSelectionModel {
    public final ArrayList<DeviceDataSource> dataSources = new ArrayList<>();
    public final ArrayList<Device> devices = new ArrayList<>();
    public DevicePickerController adapter;

    public void addDevices(List<Device> found) {
        for (Device device : found) {
            if (!devices.contains(device)) {
                devices.add(device);
            }
        }
    }
}
