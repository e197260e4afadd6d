package unnamed;

import android.app.Dialog;

import com.welvetro.mobile.activities.LoginActivity;

/** The device-limit dialog a device list belongs to, and the login callback its choice goes to. */
public final class DeviceDialogState {

    public final LoginActivity.DualLoginCallback callback;
    public final Dialog dialog;

    public DeviceDialogState(LoginActivity.DualLoginCallback callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }
}
