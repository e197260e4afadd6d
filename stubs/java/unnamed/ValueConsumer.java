package unnamed;

/** Stand-in for a library consumer that takes a value handed over on a posted runnable. */
public interface ValueConsumer {
    void consume(Object value);
}
