package unnamed;

/**
 * Stand-in for WorkManager's NetworkState: whether the network is connected, validated and not
 * metered.
 */
public final class NetworkStatus {
    public final boolean connected;
    public final boolean validated;
    public final boolean notMetered;

    public NetworkStatus(boolean connected, boolean validated, boolean notMetered) {
        this.connected = connected;
        this.validated = validated;
        this.notMetered = notMetered;
    }
}
