package unnamed;

/** Stand-in for the library state a {@link GuardedCommand} prepares before running a command. */
public class GuardedState {
    public final Object lock = new Object();
    public int prepared;

    public void prepare() {
        prepared++;
    }
}
