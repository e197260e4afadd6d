package unnamed;

/**
 * Stand-in for the unidentified library request type CallFactory's execute takes.
 */
public interface ServiceBundle {
}
