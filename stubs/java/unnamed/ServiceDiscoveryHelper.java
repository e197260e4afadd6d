package unnamed;

import java.util.ArrayList;

/**
 * Stand-in for WhisperLink's service announcer: announces local services. Nothing is announced on
 * this platform, so it reports that nothing is pending.
 */
public class ServiceDiscoveryHelper {

    public boolean tryAnnounce(ArrayList services) {
        return false;
    }
}
