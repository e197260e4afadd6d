package unnamed;

/**
 * Stand-in for the unidentified listener type that ListenerRegistry's addListener takes.
 */
public interface Listener {
}
