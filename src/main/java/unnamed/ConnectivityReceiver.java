package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;

import com.welvetro.mobile.MyApplication;
import com.welvetro.mobile.activities.MasterActivity;

/**
 * Follows the connectivity broadcasts: on the registered screen it shows the no-internet dialog
 * while no network is active and closes it when one is back. isConnected tells whether a network
 * is active now.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /** The screen that shows the no-internet dialog. */
    public static MasterActivity activity;

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        return network != null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        MasterActivity screen = activity;
        if (screen == null || screen.isFinishing()) return;
        if (isConnected()) {
            screen.dismissNoInternetDialog();
        } else {
            screen.showNoInternetDialog();
        }
    }
}
