package unnamed;

import android.content.Context;

/**
 * Stand-in for media3's NetworkTypeObserver.Api31: tells a 4G network apart from 5G NSA from the
 * telephony display info. Without telephony access here, the network stays 4G (type 5).
 */
public final class NetworkCompat {
    private NetworkCompat() {
    }

    public static void resolveType(Context context, NetworkMonitor monitor) {
        monitor.updateType(5);
    }
}
