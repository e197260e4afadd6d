package unnamed;

/**
 * Stand-in for the Kotlin error (R8 name InvocationError) thrown when a function object is invoked
 * that was built only as a placeholder.
 */
public final class InvocationError extends RuntimeException {
    public final int code;

    public InvocationError(int code) {
        super("Function invoked that was built as a placeholder (" + code + ")");
        this.code = code;
    }
}
