package unnamed;

/**
 * Stand-in for play-services-measurement's component base (the part every measurement component
 * keeps of its app context): owner and host are the context it was made for; resetChild is what
 * each component does on a reset.
 */
public abstract class InputProtocol {
    public final Object owner;
    public final Object host;

    public InputProtocol(AppContext context) {
        this.owner = context;
        this.host = context;
    }

    public abstract void resetChild();
}
