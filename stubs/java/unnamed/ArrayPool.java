package unnamed;

/**
 * Stand-in for a merged library class: with (kind, device, service entry) it is WhisperLink's
 * service-deregistered notification (kind 6); with a size alone, a pool of that size.
 */
public class ArrayPool implements Notification {
    public final int kind;
    public final Object first;
    public final Object second;

    public ArrayPool(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public ArrayPool(int size) {
        this(size, null, null);
    }
}
