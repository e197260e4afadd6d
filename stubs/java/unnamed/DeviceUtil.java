package unnamed;

import android.os.Build;

/** Stand-in for media3's Util.DEVICE_DEBUG_INFO: the device, model, manufacturer and SDK level. */
public final class DeviceUtil {
    public static final String DEVICE_INFO = Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    private DeviceUtil() {
    }
}
