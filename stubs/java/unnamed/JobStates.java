package unnamed;

/** Stand-in for kotlinx-coroutines' job state markers and the unboxing of a completed state. */
public final class JobStates {

    public static final Object WAITING_CHILDREN = new Object();

    private JobStates() {
    }

    public static Object unbox(Object state) {
        return state;
    }
}
