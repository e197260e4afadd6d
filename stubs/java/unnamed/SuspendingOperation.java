package unnamed;

/**
 * Stand-in for the unidentified library suspend function CoroutineResumer resumes: execute runs it
 * with its continuation.
 */
public interface SuspendingOperation {
    Object execute(Object first, Object second, Object continuation);
}
