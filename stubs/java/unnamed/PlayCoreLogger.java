package unnamed;

import android.util.Log;

/**
 * Stand-in for Play Core's logger (com.google.android.play.core.internal Logger; Play Core is not
 * served): logs a message under its tag.
 */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void log(String message) {
        Log.i("PlayCore", tag + " : " + message);
    }
}
