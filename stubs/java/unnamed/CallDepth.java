package unnamed;

/**
 * Stand-in for Flogger's per-thread recursion depth of logging calls.
 */
public final class CallDepth {
    public static final ThreadLocal<CallDepth> CURRENT = ThreadLocal.withInitial(CallDepth::new);

    public int depth;
}
