package unnamed;

/**
 * Stand-in for the generated Builder of IntValueMessage (protobuf is not served): a builder over
 * the message's default instance.
 */
public final class IntValueMessageBuilder {
    public final IntValueMessage defaultInstance;

    public IntValueMessageBuilder(IntValueMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
