package unnamed;

/** Stand-in for the result of a library load handed to a {@link ResultConsumer}. */
public class LoadResult {
    public final Object value;

    public LoadResult(Object value) {
        this.value = value;
    }
}
