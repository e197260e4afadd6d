package unnamed;

import android.os.StrictMode;

/** Stand-in for Firebase's custom thread factory settings: the priority and strict-mode policy of its threads. */
public class ThreadSettings {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadSettings(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
