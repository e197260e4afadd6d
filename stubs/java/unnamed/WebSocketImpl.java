package unnamed;

import android.util.Log;

import com.google.firebase.database.tubesock.WebSocketException;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for Firebase Realtime Database's tubesock WebSocket (firebase-database is not served), as
 * its WebSocketWriter uses it: the factory of the writer thread, and where the writer reports an
 * error.
 */
public class WebSocketImpl {
    public static final ThreadFactory threadFactory = Executors.defaultThreadFactory();

    public void handleReceiverError(WebSocketException error) {
        Log.e("TubeSock", "WebSocket error", error);
    }
}
