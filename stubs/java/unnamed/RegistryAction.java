package unnamed;

/**
 * Stand-in for Room 2.7 InvalidationTracker's merged lambdas (kind 2 refreshes the tracker, kind 3
 * clears it): the tracker they belong to.
 */
public class RegistryAction {
    public final Object owner;
    public final int kind;

    public RegistryAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
