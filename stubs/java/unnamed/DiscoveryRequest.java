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
}
