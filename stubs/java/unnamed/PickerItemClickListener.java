package unnamed;

import android.widget.AdapterView;

/**
 * Stand-in for WhisperLink DevicePicker's click listener on the device list: a device row was
 * chosen.
 */
public interface PickerItemClickListener extends AdapterView.OnItemClickListener {
}
