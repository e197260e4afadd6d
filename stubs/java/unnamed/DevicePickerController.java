package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's DeviceListArrayAdapter: the devices shown in the picker, with the
 * picker state it belongs to and its selection settings, and the device chosen in its list.
 */
public class DevicePickerController {
    public DevicePickerState state;
    public final DeviceSelectionModel model = new DeviceSelectionModel();
    public final ArrayList<Device> shown = new ArrayList<>();
    public Object selection;
    public boolean multiSelect;

    public DeviceEntry selected;

    public void selectDevice(DeviceEntry device) {
        selected = device;
    }

    public DevicePickerController() {
        model.adapter = this;
    }

    public void applySelection(Object selectionSource) {
        selection = selectionSource;
    }

    public void addDevice(Device device, boolean initial) {
        if (!shown.contains(device)) {
            shown.add(device);
        }
    }

    public void notifyDataSetChanged() {
        DiscoveryLog.debug("DeviceListArrayAdapter", "devices=" + shown.size(), null);
    }
}
