package unnamed;

import com.amazon.whisperlink.devicepicker.android.DeviceListButton;

/**
 * Stand-in for WhisperLink's DevicePicker as its list button uses it: the button that opened it and
 * the helper that shows the device dialog itself where it is supported.
 */
public class DevicePickerState {
    public DeviceListButton currentButton;
    public AtomicHelper helper;
}
