package unnamed;

/** Stand-in for a kotlinx-coroutines flow collector. */
public interface ValueCollector {
    void emit(Object value);
}
