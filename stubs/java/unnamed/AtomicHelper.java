package unnamed;

/**
 * Stand-in for WhisperLink's flag and route checks, and (as an instance) the device picker helper
 * that may show the device dialog itself. As the base of a device picker presenter (PickerPresenter)
 * it sets up, updates, reports and dismisses the picker's window; here the base has none.
 */
public class AtomicHelper {

    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /** True when the device has a route on the channel. */
    public static boolean hasSymmetricRoute(Device device, String channel) {
        return device != null && device.routeCount() != 0 && device.routes.containsKey(channel);
    }

    /** As WhisperLink's device picker helper: whether it shows the device dialog itself. */
    public boolean isSupported() {
        return false;
    }

    public AtomicHelper() {
    }

    public AtomicHelper(int kind) {
    }

    public void setup(android.content.Context context, android.view.View anchor, android.widget.ArrayAdapter<?> adapter, PickerItemClickListener itemClickListener, PickerDismissListener dismissListener, String title, String subtitle) {
    }

    public void show2() {
    }

    public boolean isShowing() {
        return false;
    }

    public void dismiss() {
    }
}
