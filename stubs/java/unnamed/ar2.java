package unnamed;

/**
 * Stand-in for a newer WorkManager's NetworkRequestCompat (R8 name ar2), which WorkManager 2.9.1
 * does not have: the network request a work spec requires, kept as its stored bytes.
 */
public final class ar2 {
    public final byte[] bytes;

    public ar2(byte[] bytes) {
        this.bytes = bytes;
    }
}
