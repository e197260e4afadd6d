package unnamed;

/**
 * Stand-in for Guava's package-private InterruptibleTask, the task an OwnedRunnable blocker
 * belongs to (it prints as its task).
 */
public abstract class OwnerTask {
}
