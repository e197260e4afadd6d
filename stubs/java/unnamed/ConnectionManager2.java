package unnamed;

/**
 * Stand-in for WhisperLink's service announcer as the registrar keeps it; see ServiceDiscoveryHelper.
 */
public class ConnectionManager2 extends ServiceDiscoveryHelper {

    public void shutdown() {
    }
}
