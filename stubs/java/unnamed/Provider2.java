package unnamed;

/**
 * Stand-in for the library's provider interface (Dagger-style): get gives the provided instance.
 */
public interface Provider2 {
    Object get();
}
