package unnamed;

/**
 * Stand-in for the switch map javac generates for IntValueMessage's dispatch over protobuf-lite's
 * MethodToInvoke: by ordinal (GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED,
 * BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER) the case
 * that answers it.
 */
public final class IntValueMessageDispatch {
    public static final int[] methodMap = {6, 7, 3, 1, 2, 4, 5};

    private IntValueMessageDispatch() {
    }
}
