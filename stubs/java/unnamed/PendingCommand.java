package unnamed;

/** Stand-in for a library command run under a {@link GuardedState}'s lock. */
public interface PendingCommand {
    void run();
}
