package unnamed;

/**
 * Stand-in for WhisperLink's feature check on service flags. R8 merged the device picker's dialog
 * under the same name: as that (the base of {@link DevicePickerDialog}), it is shown or dismissed.
 */
public class DeviceCapabilities {

    public static boolean supports(int flags, int feature) {
        return AtomicHelper.hasFlag(flags, feature);
    }

    // The device picker dialog (DevicePickerDialog) as the picker state keeps it.
    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
