package unnamed;

import java.util.HashMap;

/**
 * Stand-in for WhisperLink's channel capabilities, keyed by CapabilityKey.
 */
public class ChannelCapabilities {
    public final HashMap values = new HashMap();
}
