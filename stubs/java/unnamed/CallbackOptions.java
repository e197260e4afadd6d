package unnamed;

/**
 * Stand-in for WhisperLink's callback registration options (kind).
 */
public class CallbackOptions {
    public final int kind;

    public CallbackOptions(int kind) {
        this.kind = kind;
    }
}
