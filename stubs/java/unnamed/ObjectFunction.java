package unnamed;

/**
 * Stand-in for the unidentified one-argument function interface FunctionAdapter implements.
 */
public interface ObjectFunction {
    Object apply(Object obj);
}
