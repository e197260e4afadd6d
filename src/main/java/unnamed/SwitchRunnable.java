package unnamed;

import android.os.Handler;

import com.welvetro.mobile.activities.SettingsActivity;

/**
 * A step run on a worker thread; kind 6 loads the settings screen's device list, whose answer goes
 * back through the handler.
 */
public final class SwitchRunnable implements Runnable {

    final int kind;
    final Object target;
    final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        SettingsActivity.callGetDeviceList((SettingsActivity) target, (Handler) argument);
    }
}
