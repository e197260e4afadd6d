package unnamed;

/**
 * Stand-in for the unidentified library base class of AbstractMessageBase (built with an int).
 */
public abstract class MessageBaseSupport {
    public final int kind;

    public MessageBaseSupport(int kind) {
        this.kind = kind;
    }
}
