package unnamed;

/** Stand-in for media3's state update function: the new state from the old one. */
public interface StateFunction {
    Object apply(Object state);
}
