package unnamed;

/**
 * Stand-in for Room 2.7 InvalidationTracker's refresh callback (a merged lambda; kind selects the
 * body): the tracker it belongs to.
 */
public class RegistryCallback {
    public final Object owner;
    public final int kind;

    public RegistryCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
