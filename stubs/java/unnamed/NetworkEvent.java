package unnamed;

/**
 * Stand-in for WhisperLink's network state change: which networks are available.
 */
public class NetworkEvent {
    public boolean internetAvailable;
    public boolean lanAvailable;
    public boolean bluetoothAvailable;

    @Override
    public String toString() {
        return "NetworkEvent(internet=" + internetAvailable + ", lan=" + lanAvailable + ", bt=" + bluetoothAvailable + ")";
    }
}
