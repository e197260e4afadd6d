package unnamed;

/** Stand-in for Firebase components' Provider: supplies a value when asked. */
public interface ValueProvider {
    Object get();
}
