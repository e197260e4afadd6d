package unnamed;

/** Stand-in for a library consumer of a {@link LoadResult}. */
public interface ResultConsumer {
    void accept(LoadResult result);
}
