package unnamed;

/** Stand-in for a library command runner: it reports each run to its monitor, then runs under the state's lock. */
public class GuardedCommand {
    public final Monitor monitor;
    public final GuardedState state;

    public GuardedCommand(Monitor monitor, GuardedState state) {
        this.monitor = monitor;
        this.state = state;
    }

    /** Told before each command runs. */
    public interface Monitor {
        void onExecute();
    }
}
