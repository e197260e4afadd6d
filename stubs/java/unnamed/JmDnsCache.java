package unnamed;

/**
 * Stand-in for JmDNS's JmDNSImpl as its record reaper uses it (JmDNS is not served): its name,
 * whether it is closing or closed, and the cache clean-up.
 */
public class JmDnsCache {
    public String name;
    public boolean closing;
    public boolean closed;

    public boolean isClosing() {
        return this.closing;
    }

    public boolean isClosed() {
        return this.closed;
    }

    /** Drops the expired records of the cache; this stand-in keeps none. */
    public void reapCache() {
    }
}
