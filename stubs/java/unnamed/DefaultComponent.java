package unnamed;

/**
 * Stand-in for the unidentified library component SingletonProvider provides.
 */
public final class DefaultComponent {
}
