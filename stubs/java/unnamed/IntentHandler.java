package unnamed;

import android.content.Intent;

/** Stand-in for a library component that handles an intent posted to it. */
public interface IntentHandler {
    void handle(Intent intent);
}
