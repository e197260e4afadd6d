package unnamed;

/**
 * Stand-in for WhisperLink's bridge transport: the transport to a bridge service for a device.
 */
public class BridgeTransport extends LocalTransport {
    public final Device device;
    public final boolean secure;

    public BridgeTransport(Transport delegate, Device device, boolean secure) {
        super(delegate);
        this.device = device;
        this.secure = secure;
    }
}
