package unnamed;

import android.widget.PopupWindow;

/**
 * Stand-in for WhisperLink DevicePicker's dismiss listener of its popup list.
 */
public interface PickerDismissListener extends PopupWindow.OnDismissListener {
}
