package unnamed;

/**
 * Stand-in for WhisperLink's any-account search switch of the endpoint discovery service. No
 * explorer here searches other accounts, so it only logs.
 */
public class AccountSearchTask implements Runnable {
    public final EndpointDiscoveryService service;
    public final boolean enabled;
    public final int kind;

    public AccountSearchTask(EndpointDiscoveryService service, boolean enabled, int kind) {
        this.service = service;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        Logger2.info("EndpointDiscoveryService", "any account search: " + enabled, null);
    }
}
