package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Stand-in for WhisperLink's device picker dialog (variant 0 is the Amazon-styled popup, variant 1
 * the default dialog with its own callback).
 */
public class DevicePickerDialog extends DeviceCapabilities {
    public final int variant;
    public PickerCallback adapter;
    Dialog dialog;

    public DevicePickerDialog(int variant) {
        this.variant = variant;
    }

    public void setup(Context context, View anchor, DevicePickerController devices, Object pickerData, Object options, String primaryText, String secondaryText) {
        dialog = new Dialog(context);
        dialog.setTitle(primaryText);
        dialog.show();
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
