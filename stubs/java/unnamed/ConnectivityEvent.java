package unnamed;

import android.net.NetworkInfo;

/** Stand-in for WhisperLink's connectivity change event: the network now active. */
public class ConnectivityEvent {
    public final NetworkInfo networkInfo;

    public ConnectivityEvent(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }
}
