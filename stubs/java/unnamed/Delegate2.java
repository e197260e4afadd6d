package unnamed;

/**
 * Stand-in for the unidentified library object LazyProvider provides.
 */
public final class Delegate2 {
}
