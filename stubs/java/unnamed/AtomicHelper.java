package unnamed;

/**
 * Stand-in for WhisperLink's device picker helper: whether it shows the device dialog itself.
 */
public class AtomicHelper {
    public boolean isSupported() {
        return false;
    }
}
