package unnamed;

/** Stand-in for the input value a Guava-style chained future ({@link FutureChain}) waits for. */
public class PendingInput {
    public final Object value;

    public PendingInput(Object value) {
        this.value = value;
    }
}
