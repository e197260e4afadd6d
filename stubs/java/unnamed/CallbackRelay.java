package unnamed;

/**
 * Stand-in for the Cast framework's session listener the analytics logger registers (kind 19).
 */
public class CallbackRelay {
    public final DiscoveryManager owner;
    public final int kind;

    public CallbackRelay(DiscoveryManager owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
