package unnamed;

/** Stand-in for WhisperLink's device picker callback (kind 1: the default dialog's own callback). */
public class PickerCallback {
    public final DevicePickerDialog dialog;
    public final int kind;

    public PickerCallback(DevicePickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }
}
