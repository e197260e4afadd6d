package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WhisperLink's DevicePicker state: the data sources and initial devices it lists,
 * the dialog shown (capabilities) and the list adapter, and the texts and options of the picker.
 */
public class DevicePickerState {
    public Context context;
    public View anchor;
    public DevicePickerController adapter;
    public DeviceCapabilities capabilities;
    public final ArrayList<DeviceDataSource> dataSources = new ArrayList<>();
    public List<Device> devices;
    public Object selectionSource;
    public boolean multiSelect;
    public Object pickerData;
    public Object pickerOptions;
    public String primaryText;
    public String secondaryText;
    /** The helper that shows the device dialog itself where it is supported. */
    public AtomicHelper helper;

    /** The list button that opened the picker. */
    public com.amazon.whisperlink.devicepicker.android.DeviceListButton currentButton;
}
