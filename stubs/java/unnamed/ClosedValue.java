package unnamed;

/** Stand-in for a collector that has already failed: it holds the error to rethrow. */
public class ClosedValue implements ValueCollector {

    public final Throwable error;

    public ClosedValue(Throwable error) {
        this.error = error;
    }

    @Override
    public void emit(Object value) {
        throw new IllegalStateException("closed", error);
    }
}
