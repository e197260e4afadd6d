package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for WhisperLink's cached device entry as the discovery manager reads it: the explorers
 * that currently see the device.
 */
public class CacheEntry {
    public final Set explorers = Collections.synchronizedSet(new HashSet());

    /** True when this removed the last explorer, so the device is lost. */
    public boolean removeExplorer(Object explorer) {
        return explorers.remove(explorer) && explorers.isEmpty();
    }

    public long expiresAt = Long.MAX_VALUE;

    public boolean isValid() {
        return System.currentTimeMillis() < expiresAt;
    }
}
