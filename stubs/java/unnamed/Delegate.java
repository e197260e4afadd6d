package unnamed;

/**
 * Stand-in for the unidentified library object LazyProvider2 provides.
 */
public final class Delegate {
}
