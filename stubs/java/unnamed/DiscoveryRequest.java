package unnamed;

import com.amazon.whisperlink.util.NotSupportedException;

/**
 * Stand-in for WhisperLink's Explorer as the discovery manager drives it: start, search, announce.
 * No explorer is registered on this platform.
 */
public interface DiscoveryRequest extends Explorer {

    String getType();

    void start(DiscoveryManager manager, ServiceRegistryImpl registry) throws NotSupportedException;

    void startSearch();

    void stopSearch();

    void resume();

    void refresh();

    void reAnnounce();

    /** The explorer's identifier ("mdns", "tcomm"), as the discovery utilities name it. */
    default String getExplorerId() {
        return getId();
    }

    /** The channel the explorer finds devices on: the key of their route for it. */
    default String getRouteKey() {
        return getChannel();
    }
}
