package unnamed;

/** Stand-in for the library box that carries a value to a {@link ValueConsumer}. */
public class ValueBox {
    public final Object value;

    public ValueBox(Object value) {
        this.value = value;
    }
}
