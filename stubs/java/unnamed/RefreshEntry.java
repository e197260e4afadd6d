package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's pending refresh: listener and filter, waiting for explorers.
 */
public class RefreshEntry {
    public ArrayList activeExplorers;
    public DiscoveryFilter filter;
    public DeviceListener listener;
}
