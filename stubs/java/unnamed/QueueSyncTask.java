package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * Stand-in for Firebase Messaging's SharedPreferencesQueue.syncState task: writes a topic queue
 * ({@link DiscoveryManager} mode 10) to its preferences under its key, each item followed by the
 * separator, as {@link DiscoveryManager#createTopicQueue} reads it back.
 */
public final class QueueSyncTask implements Runnable {
    final DiscoveryManager queue;

    public QueueSyncTask(DiscoveryManager queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        synchronized ((ArrayDeque) queue.extra) {
            StringBuilder stored = new StringBuilder();
            for (Object item : (ArrayDeque) queue.extra) {
                stored.append(item).append((String) queue.tertiary);
            }
            ((SharedPreferences) queue.primary).edit().putString((String) queue.secondary, stored.toString()).commit();
        }
    }
}
