package unnamed;

/** Stand-in for the holder of the future a posted callable settles. */
public class FutureHolder {
    public final Object future;

    public FutureHolder(Object future) {
        this.future = future;
    }
}
