package unnamed;

/**
 * Stand-in for the unidentified library key interface EmptyStateKey implements.
 */
public interface StateKey {
}
