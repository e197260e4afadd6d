package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Firebase Realtime Database's PersistentConnection idle check: a connection unused
 * for 60 s is closed; otherwise the check runs again.
 */
public class IdleWatcher {
    public Runnable pendingTask;
    public long lastActivity = System.currentTimeMillis();
    public boolean connected;
    final Handler handler = new Handler(Looper.getMainLooper());

    public boolean hasConnection() {
        return connected;
    }

    public void disconnect(String reason) {
        AppLog.log("PersistentConnection: " + reason);
        connected = false;
    }

    public void scheduleCheck() {
        if (pendingTask == null) {
            pendingTask = new DispatchRunnable(this, -1);
            handler.postDelayed(pendingTask, 60000);
        }
    }
}
