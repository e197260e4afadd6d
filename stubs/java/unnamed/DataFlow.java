package unnamed;

/**
 * Stand-in for the kotlinx.coroutines flow type (R8 name DataFlow) handed to a placeholder
 * function object, which does not read it.
 */
public interface DataFlow {
}
