package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for WhisperLink's background discovery store: cached devices by uuid, and the channels
 * currently unavailable.
 */
public class BackgroundDiscoveryExplorer {
    public final Object lock = new Object();
    public final Object devicesByUuid = new HashMap();
    public final ArrayList unavailableChannels = new ArrayList();

    public void setUnavailableChannels(ArrayList channels) {
        synchronized (lock) {
            unavailableChannels.clear();
            unavailableChannels.addAll(channels);
        }
    }
}
