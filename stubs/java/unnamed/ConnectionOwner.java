package unnamed;

/**
 * Stand-in for the library class (likely androidx.datastore's file reader) whose suspend function
 * ConnectionContinuation resumes: access$getFailureListeners re-enters that function with the
 * continuation. The function body is not served; it completes at once with no value.
 */
public class ConnectionOwner {

    public static Object access$getFailureListeners(ConnectionOwner owner, Object continuation) {
        return null;
    }
}
