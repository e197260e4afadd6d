package unnamed;

/**
 * Stand-in for the unidentified library object whose suspend function SuspendContinuation resumes:
 * execute re-enters it with the continuation.
 */
public interface SuspendOwner {
    Object execute(Object argument, Object continuation);
}
