package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Crashlytics' KeysMap: the custom keys attached to reports (64 at most, no null key). */
public class KeyValueStore {
    public final Map<String, String> keys = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        if (keys.size() < 64 || keys.containsKey(key)) {
            keys.put(key, value);
        }
    }
}
